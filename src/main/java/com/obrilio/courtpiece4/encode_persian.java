package com.obrilio.courtpiece4;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class encode_persian extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
	private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.obrilio.courtpiece4.encode_persian");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", com.obrilio.courtpiece4.encode_persian.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public b4a.example.dateutils _dateutils = null;
public com.obrilio.courtpiece4.main _main = null;
// Replaces Persian letters with numbered tags and Persian digits with ASCII digits
public String  _encode(String _textbox) throws Exception{
// Replacements apply in sequence, each on the previous result. The tags and digits produced are
// ASCII, so no later replacement rewrites them. Null input throws, and empty input returns empty.
// The two-character heh with hamza is replaced before the single heh, so it gets its own tag.
String _textbox1 = _textbox.replace("\u0622", "<1>").replace("\u0627", "<2>").replace("\u0628", "<3>").replace("\u067e", "<4>")
        .replace("\u062a", "<5>").replace("\u062b", "<6>").replace("\u062c", "<7>").replace("\u0686", "<8>")
        .replace("\u062d", "<9>").replace("\u062e", "<10>").replace("\u062f", "<11>").replace("\u0630", "<12>")
        .replace("\u0631", "<13>").replace("\u0632", "<14>").replace("\u0698", "<15>").replace("\u0633", "<16>")
        .replace("\u0634", "<17>").replace("\u0635", "<18>").replace("\u0636", "<19>").replace("\u0637", "<20>")
        .replace("\u0638", "<21>").replace("\u0639", "<22>").replace("\u063a", "<23>").replace("\u0641", "<24>")
        .replace("\u0642", "<25>").replace("\u06a9", "<26>").replace("\u06af", "<27>").replace("\u0644", "<28>")
        .replace("\u0645", "<29>").replace("\u0646", "<30>").replace("\u0648", "<31>").replace("\u0647\u0654", "<37>").replace("\u0647", "<32>")
        .replace("\u06cc", "<33>").replace("\u0626", "<34>").replace("\u0621", "<35>").replace("\u0629", "<36>")
        .replace("\u064a", "<38>").replace("\u0643", "<39>")
        .replace("\u0624", "<40>").replace("\u06f0", "0").replace("\u06f1", "1").replace("\u06f2", "2")
        .replace("\u06f3", "3").replace("\u06f4", "4").replace("\u06f5", "5").replace("\u06f6", "6")
        .replace("\u06f7", "7").replace("\u06f8", "8").replace("\u06f9", "9");
return _textbox1;
}
public String  _class_globals() throws Exception{
return "";
}
public String  _initialize(BA ba) throws Exception{
innerInitialize(ba);
return "";
}
@Override
public Object callSub(String method, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
