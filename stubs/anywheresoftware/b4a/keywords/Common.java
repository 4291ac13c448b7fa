// Stand-in for the B4A runtime's keywords.Common (not served): the keywords this project uses.
package anywheresoftware.b4a.keywords;

public class Common {
    public static final boolean True = true;
    public static final boolean False = false;
}
