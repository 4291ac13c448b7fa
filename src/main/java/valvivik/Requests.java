/*
 * Runs HTTP requests off the main thread for a B4A app and reports each outcome as an event.
 * PostString and GetString first check connectivity with isConnected. With no network they raise
 * the event at once with false and a fixed message; otherwise they start a send or get AsyncTask.
 * Each task fetches the body in doInBackground and, in onPostExecute on the main thread, hands it
 * to a FinishInterface listener that raises EventName_requestdone with a success flag and the
 * body. The tasks share no state, since each call builds its own task and listener.
 */
package valvivik;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;

import anywheresoftware.b4a.BA;
import com.github.kevinsawicki.http.HttpRequest;

@BA.ShortName("AriaHttp")
public class Requests 
{ 
/**
 * Posts text to URL on a background task and raises EventName_requestdone on the main thread with
 * a success flag and the body. The whole event name is lowercased, as the caller's subs are.
 */
public void  PostString (final BA ba,final String EventName,String URL,String text)
    { 
        try
        {   
            if (isConnected()) 
            {    
                new send(new FinishInterface() 
                { 
                        @Override 
                        public void done(String code, String result) 
                        {   
                            // A failure caught in doInBackground, or an HTTP error status,
                            // arrives here as a null result and is raised as false. The sender
                            // is the listener object, not this Requests instance.
                            ba.raiseEvent(this, (EventName + "_RequestDone").toLowerCase(), result != null, result);   
                        } 
                }).execute(URL,text); 
            }  
            else  
            {   
                // Raised synchronously, before the call returns, with this Requests instance as
                // the sender.
                ba.raiseEvent(this, (EventName + "_RequestDone").toLowerCase(), false, "NO NETWORK CONNECTION"); 
            } 
        } 
        catch (Exception e)
        {   
            BA.Log("AriaDownloader Error: "+e.getMessage());
        } 
    } 
    /**
     * Same flow as PostString but with no request body: the event gets true and the body, or false
     * and null when the request fails.
     */
    public void GetString(final BA ba,final String EventName,String URL)
    { 
        try
        {  
            if (isConnected()) 
            {  
                new get(new FinishInterface() 
                { 
                        @Override 
                        public void done(String code, String result) 
                        {   
                            ba.raiseEvent(this, (EventName + "_RequestDone").toLowerCase(), result != null, result);   
                        } 
                }).execute(URL);  
            }  
            else  
            {    
                ba.raiseEvent(this, (EventName + "_RequestDone").toLowerCase(), false, "NO NETWORK CONNECTION");  
            } 
        } 
        catch (Exception e)
        {   
            BA.Log("AriaDownloader Error: "+e.getMessage());
        } 
    } 
    /**
     * True when any network reported by ConnectivityManager is connected or connecting; an empty
     * array gives false.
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
     * Takes the URL and the text as execute arguments, in that order.
     */
    class send extends AsyncTask<String,String,String> 
    { 
        private FinishInterface listener; 

        public send(FinishInterface listener) 
        {  
            this.listener = listener;
        } 

        @Override 
        protected String doInBackground(String... params) 
        { 
            String result = null;  
            try
            {   
                // params[0] is the URL and params[1] the text written as the request body; reading
                // code() completes the request and gets its status.
                HttpRequest request = HttpRequest.get(params[0]).send(params[1]);
                // An HTTP error status is a failure too: result stays null.
                if (request.code() < 400) result = request.body();  
            }  
            catch(Exception e)
            {   
                BA.Log("AriaDownloader Error: "+e.getMessage());
            }  
            return result;
        } 

        @Override 
        protected void onPostExecute(String result) 
        {   
            // Runs on the main thread; the code argument is always empty here.
            listener.done("", result); 
        }
    } 
    class get extends AsyncTask<String,String,String> 
    { 
        private FinishInterface listener; 

        public get(FinishInterface listener) 
        {   
            this.listener = listener;
        }

        @Override 
        protected String doInBackground(String... params) 
        { 
            String result = null;  
            try
            {   
                HttpRequest request = HttpRequest.get(params[0]);
                // Status 200 gives the body, while 404 or 500 leave result null, so the event
                // raises false.
                if (request.code() < 400) result = request.body();  
            }  
            catch(Exception e)
            {   
                BA.Log("AriaDownloader Error: "+e.getMessage());
            }  
            return result;
        }

        @Override 
        protected void onPostExecute(String result)
        {   
            listener.done("", result); 
        } 
    }
}
