package valvivik;

/** Called on the main thread when a request task of AriaHttp completes. */
public interface FinishInterface
{
    void done(String code, String result);
}
