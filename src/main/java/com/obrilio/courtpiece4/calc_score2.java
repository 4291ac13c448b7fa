/*
 * Resolves one trick of four played cards stored in shared fields of main. It zeroes the numbers
 * of cards that cannot win, picks the player of the highest remaining number, and adds one to that
 * player's team counter. It then sets _koja from which list holds the winner. _khal_name,
 * _khal_number, _useri_ke_bazi_kard and _hokm must be filled before _calc_score runs, and
 * _khal_number is overwritten in place, so a second call on the same trick sees the zeroed
 * numbers.
 */
package com.obrilio.courtpiece4;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class calc_score2 extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
	private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.obrilio.courtpiece4.calc_score2");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", com.obrilio.courtpiece4.calc_score2.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public b4a.example.dateutils _dateutils = null;
public com.obrilio.courtpiece4.main _main = null;
public String  _calc_score() throws Exception{
_main._count_vasat = 0;
// Both trick counters change on every call, even when the winner below matches none of the four
// players.
_main._serihaye_vasat = _main._serihaye_vasat+1;
// If any played card has the trump suit, every non-trump card scores zero;
// otherwise every card not matching the first card's suit scores zero.
if (_main._khal_name[0].equals(_main._hokm) || _main._khal_name[1].equals(_main._hokm) || _main._khal_name[2].equals(_main._hokm) || _main._khal_name[3].equals(_main._hokm)) { 
for (int i = 0; i <= 3; i++) {
if (_main._khal_name[i].equals(_main._hokm) == false) { 
// Example: with _hokm equal to names[1] and numbers [10,3,12,5], only index 1 survives, giving
// [0,3,0,0] and a winner at index 1.
_main._khal_number[i] = 0;
 };
 }
 }else {
for (int i = 0; i <= 3; i++) {
if (_main._khal_name[i].equals(_main._khal_name[0]) == false) { 
_main._khal_number[i] = 0;
 };
 }
 };
// The player of the highest remaining card wins the trick
int _maxnumber = 0;
for (int i = 0; i <= 3; i++) {
// Strict less-than gives ties to the earlier index, and if every remaining number is 0 or less,
// _max_user keeps whatever value it had before the call.
if (_maxnumber<_main._khal_number[i]) { 
_maxnumber = _main._khal_number[i];
_main._max_user = _main._useri_ke_bazi_kard[i];
 };
 }
// U1 and U2 form team 1, U3 and U4 form team 2
switch (BA.switchObjectToInt(_main._max_user, new Object[] {_main._u1, _main._u2, _main._u3, _main._u4})) {
case 0:
case 1: {
_main._tim1_counter = _main._tim1_counter+1;
 break; }
case 2:
case 3: {
_main._tim2_counter = _main._tim2_counter+1;
 break; }
// A winner matching none of the four players leaves both team counters unchanged.
default:
 break;
}
if (_main._bala.contains(_main._max_user)==anywheresoftware.b4a.keywords.Common.True || _main._paeen.contains(_main._max_user)==anywheresoftware.b4a.keywords.Common.True) { 
_main._koja = 1;
 }else {
_main._koja = 2;
 };
return "";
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
