// Stand-in for B4A's DateUtils code module (not served): the classes only hold a reference to it.
package b4a.example;

public class dateutils {
}
