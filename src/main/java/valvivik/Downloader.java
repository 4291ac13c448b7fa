package valvivik;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.streams.File;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * With this class you can download  
 * any file into your phone storage,  
 * here you can track the download  
 * progress of the file, by this class  
 */
@BA.ShortName("AriaDownloader")
@BA.Version(1.5f)
public class Downloader 
{ 

    /**
     * Static, so every instance shares one event target; the most recent initialize call decides
     * where events from any download go.
     */
    private static String eventname;  
    private static BA pba; 
    private static AtomicBoolean FINISH; 
    private ariataskdownload task; 
     
    /**
     * Initialize the downloader.  
     * Event will raise with three parameters:
     * eventname_DownloadProgress  
     * total size as long  
     * downloaded size as long  
     * download progress as integer (-1 when finished or failed)  
     *  
     * @param _pba the main BA. 
     * @param _eventname the event name
     */
    public void initialize(BA _pba,String _eventname) 
    { 
        eventname = _eventname.toLowerCase(); 
        pba = _pba; 
    }

    /**
     * Start download file from a url to your phone storage. 
     *  
     * @param URL the file url 
     * @param Directory the target directory 
     * @param FileName the file name *add extension
     * 
     */
    public void StartDownload(String URL,String Directory,String FileName) 
    {  
        try
        {   
            if (isConnected()) 
            {   
                // Set before execute because the task reads this static path when it opens the
                // output file.
                ariataskdownload.filepath = File.Combine(Directory,FileName);   
                task = new ariataskdownload();   
                    
                task.execute(URL); 
                FINISH = new AtomicBoolean(false); 
                initializeTimer();   
            }  
            else  
            {   
                // With no network the event still fires, with the progress value -1 and whatever
                // sizes the last download left behind.
                pba.raiseEvent(null, eventname + "_DownloadProgress".toLowerCase(), ariataskdownload.TOTAL_SIZE, ariataskdownload.DOWNLOADED_SIZE, -1);   
            } 
        } 
        catch (Exception e)
        {  
            BA.Log("AriaDownloader Error: "+e.getMessage());
        }
    }

    /**
     * Stop downloading service at any time
     */
    public void CancelDownload() 
    {   
        try
        {  
            task.cancel(false); 
        } 
        catch (Exception e)
        {   
            BA.Log("AriaDownloader Error: "+e.getMessage());
        } 
    }
     
    
    /**
     * Polls every 100 ms on the Handler's thread, raising the current sizes and percentage until
     * FINISH is set. When the error flag is set it removes all pending polls and raises zeros with
     * -1.
     */
    private void initializeTimer() 
    { 
        timer = new Handler(); 
        timer.postDelayed(new Runnable() 
        {  
            @Override 
            public void run() 
            {   
                try
                {    
                    if (!FINISH.get())
                    {    
                        pba.raiseEvent(null, eventname + "_DownloadProgress".toLowerCase(), ariataskdownload.TOTAL_SIZE, ariataskdownload.DOWNLOADED_SIZE, ariataskdownload.downloadpercent);     
                        timer.postDelayed(this, 100);   
                    }   
                    if (ariataskdownload.error) 
                    {    
                        timer.removeCallbacksAndMessages(null);    
                        pba.raiseEvent(null, eventname + "_DownloadProgress".toLowerCase(), 0,0,-1);   
                    } 
                } 
                catch (Exception e)
                {    
                    BA.Log("AriaDownloader Error: "+e.getMessage());
                }   
            } 
        }, 100); 
    } private Handler timer;

    /**
     * Called from the task's onPostExecute. Marks the download finished so the poll stops
     * rescheduling, then raises the final -1 event.
     */
    @BA.Hide
    public static void setFinished()
    { 
        try
        { 
            FINISH.set(true); 
            pba.raiseEvent(null, eventname + "_DownloadProgress".toLowerCase(), ariataskdownload.TOTAL_SIZE, ariataskdownload.DOWNLOADED_SIZE, -1); 
        } 
        catch (Exception e)
        {    
            BA.Log("AriaDownloader Error: "+e.getMessage());
        } 
    } 
    /**
     * Called from the task's onCancelled, so a cancelled download also sets FINISH and ends the
     * poll.
     */
    @BA.Hide
    public static void setCancelled() 
    { 
        try
        { 
            setFinished(); 
                
            pba.raiseEvent(null, eventname + "_DownloadProgress".toLowerCase(), ariataskdownload.TOTAL_SIZE, ariataskdownload.DOWNLOADED_SIZE,-1); 
        } 
        catch (Exception e)
        {   
            BA.Log("AriaDownloader Error: "+e.getMessage());
        } 
    }
     
    /**
     * True if any network reports connected or connecting; an empty list gives false.
     */
    private boolean isConnected() 
    {  
        boolean conn = false; 
            
        NetworkInfo[] networks = ((ConnectivityManager)BA.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE)).getAllNetworkInfo(); 
            
        for (int i = 0; i < networks.length; i++) 
        {  
            if (networks[i].isConnectedOrConnecting()) conn = true; 
        } 
        return conn;
    }

    /**
     * Get the human readable size of file  
     * in English language 
     */
    public String CalcSize_EN(long Size)
    {  
        String units[] = {"K","M","G","T","T","T"};
        if(Size<1024)
        { 
            return Size+" B"; 
        }
        else
        {
            // Index is the whole power of 1024 in Size. For 1536 the log ratio is 1.06, the index
            // is 1, and the result is "1.5 KB". For 5242880 the index is 2 and the result is "5.0
            // MB".
            int index = (int) (Math.log(Size)/Math.log(1024)); 
            // String.format uses the default locale, so the decimal separator may be a comma.
            return String.format("%.1f %sB",Size/Math.pow(1024,index),units[index-1]);
        } 
    }

    /**
     * Get the human readable size of file  
     * in Persian language
     */
    public String CalcSize_FA(long Size)
    {  
        String units[] = {"کیلو","مگا","گیگا","ترا","ترا","ترا"};
        if(Size<1024)
        { 
            return Size+" بایت"; 
        }
        else
        {
            // Same scale as CalcSize_EN; only the unit words differ.
            int index = (int) (Math.log(Size)/Math.log(1024)); 
            return String.format("%.1f %sبایت",Size/Math.pow(1024,index),units[index-1]);
        } 
    }
}
