// Stand-in for the B4A runtime's objects.streams.File (not served): the member this project calls.
package anywheresoftware.b4a.objects.streams;

public class File {
    public static String Combine(String dir, String fileName) {
        return new java.io.File(dir, fileName).toString();
    }
}
