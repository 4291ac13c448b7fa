/*
 * Streams a URL into the file at filepath on a background thread and stores sizes and percent in
 * static fields that the timer in Downloader polls. filepath must be set before execute, as
 * Downloader.StartDownload does. Because the fields are static, every instance shares them, so a
 * second task overwrites the first one's figures. A normal end, including one after an exception,
 * calls Downloader.setFinished; a cancel leads to Downloader.setCancelled instead.
 */
package valvivik;

import android.os.AsyncTask;

import anywheresoftware.b4a.BA;

import java.io.BufferedInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

class ariataskdownload extends AsyncTask<String, String, String> 
{  
    public static String filepath; 
    public static boolean error = false; 
    public static int downloadpercent = 0; 
    public static long TOTAL_SIZE = 0,DOWNLOADED_SIZE=0;
    @Override 
    protected String doInBackground(String... params) 
    { 
        try
        {   
            // A task cancelled before starting skips the download.
            if (!isCancelled()) 
            {   
                error = false; 

                URL url = new URL(params[0]);

                URLConnection connection = url.openConnection();
                connection.connect();
    //this will be useful to display download percentage
    //might be -1: server did not report the length
                int fileLength = connection.getContentLength(); 
                // Can be -1, which then reaches the progress event as the total size.
                TOTAL_SIZE = fileLength;
    //Stream to download the file
	    // download the file
                InputStream input = new BufferedInputStream(url.openStream(), 8192);

                OutputStream output = new FileOutputStream(filepath);

                byte data[] = new byte[1024];

                long total = 0;

                int count;
                // Cancellation is checked before each 1024-byte chunk, so cancel(false) stops the
                // loop after the current read.
                while (!isCancelled() && (count = input.read(data)) != -1) 
                {
                    total += count; 
                    // For example, 512000 of 1024000 bytes gives 50 percent.
                    DOWNLOADED_SIZE = total;
	         // publishing the progress....
                    publishProgress(""+(fileLength > 0 ? (int)((total*100)/fileLength) : 0));
                    output.write(data, 0, count);  
                }
                output.flush();
                output.close();
                input.close();
            }
        } 
        catch(Exception e)
        { 
            // The timer in Downloader sees this flag, stops polling and raises -1 with zero sizes.
            error = true; 
            BA.Log("AriaDownloader Error: "+e.getMessage());
        } 
        return null;
    }

    @Override 
    protected void onProgressUpdate(String... progress)
    { 
        try
        { 
            // Runs on the main thread, so downloadpercent holds the last value published.
            downloadpercent = Integer.parseInt(progress[0]); 
        } 
        catch(Exception e)
        {      
            BA.Log("AriaDownloader Error: "+e.getMessage());
        }
    } 
    @Override 
    protected void onCancelled()
    { 
        try
        { 
            Downloader.setCancelled();
        }
        catch(Exception e)
        {  
            BA.Log("AriaDownloader Error: "+e.getMessage());
        } 
    } 
    @Override 
    protected void onPostExecute(String result) 
    { 
        Downloader.setFinished(); 
    } 

}
