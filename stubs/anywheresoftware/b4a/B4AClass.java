// Stand-in for the B4A runtime's B4AClass (not served): a B4A class instance and the BA it runs on.
package anywheresoftware.b4a;

public interface B4AClass {
    public abstract static class ImplB4AClass implements B4AClass {
        public BA ba;
    }
}
