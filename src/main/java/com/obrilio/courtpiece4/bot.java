/*
 * Tracks which of four seats and four players are run by bots, keeps each bot seat's hand as a
 * string, and builds the relative request paths a bot needs. Player names, seat texts, the cards
 * played so far and the scores are read from the main module through _main. _check_exist must run
 * first, because _run_card, _run_dynast and _run_session only act on the seat and player flags it
 * sets. _jaroo edits the hand strings that those paths send.
 */
package com.obrilio.courtpiece4;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class bot extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * Creates the BA wrapper on the first call only. The sub map is static, so the reflective scan
     * of this class happens for the first instance only and later instances reuse it. Every call
     * then re-runs class_globals.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.obrilio.courtpiece4.bot");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", com.obrilio.courtpiece4.bot.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 /**
  * Supplies the True and False constants that every flag assignment below uses.
  */
 public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Compared with "y1" to "y4" in _run_card to pick whose turn it is. Nothing in this class assigns
 * it except _class_globals.
 */
public String _queo = "";
/**
 * Set by _check_exist to the player name u1 to u4 that equals the seat's text.
 */
public String _y1nafar = "";
public String _y2nafar = "";
public String _y3nafar = "";
public String _y4nafar = "";
/**
 * Hand of the bot in each seat. _jaroo cuts cards out of it, and it is sent as curent_card or
 * cards.
 */
public String _card_boty1 = "";
public String _card_boty2 = "";
public String _card_boty3 = "";
public String _card_boty4 = "";
public boolean _existbot = false;
/**
 * Seat flags, yN: true when the seat text contains "bot/".
 */
public boolean _y1bot = false;
public boolean _y2bot = false;
public boolean _y3bot = false;
public boolean _y4bot = false;
/**
 * Player flags, uN: true when the player name contains "bot/".
 */
public boolean _u1bot = false;
public boolean _u2bot = false;
public boolean _u3bot = false;
public boolean _u4bot = false;
public String[] _bsi = null;
public b4a.example.dateutils _dateutils = null;
public com.obrilio.courtpiece4.main _main = null;
// A player whose name contains "bot/" is played by a bot.
public String  _check_exist() throws Exception{
// All eight flags are cleared first so a seat or player flagged by an earlier call does not stay
// flagged after a name changes.
_y1bot = __c.False;
_y2bot = __c.False;
_y3bot = __c.False;
_y4bot = __c.False;
_u1bot = __c.False;
_u2bot = __c.False;
_u3bot = __c.False;
_u4bot = __c.False;
if (_main._u1.contains("bot/") || _main._u2.contains("bot/") || _main._u3.contains("bot/") || _main._u4.contains("bot/")) { 
_existbot = __c.True;
 }else {
_existbot = __c.False;
 };
if (_main._u1.contains("bot/")) { 
_u1bot = __c.True;};
if (_main._u2.contains("bot/")) { 
_u2bot = __c.True;};
if (_main._u3.contains("bot/")) { 
_u3bot = __c.True;};
if (_main._u4.contains("bot/")) { 
_u4bot = __c.True;};
// The last human player becomes user_pishran.
if (_u1bot==__c.False) { 
_main._user_pishran = _main._u1;};
if (_u2bot==__c.False) { 
_main._user_pishran = _main._u2;};
if (_u3bot==__c.False) { 
_main._user_pishran = _main._u3;};
if (_u4bot==__c.False) { 
_main._user_pishran = _main._u4;};
// When the seat text equals none of u1 to u4, no case runs and y1nafar keeps its previous value,
// since this method never clears it.
if (_main._y1text.contains("bot/")) { 
_y1bot = __c.True;
switch (BA.switchObjectToInt(_main._y1text,_main._u1,_main._u2,_main._u3,_main._u4)) {
case 0: {
_y1nafar = _main._u1;
 break; }
case 1: {
_y1nafar = _main._u2;
 break; }
case 2: {
_y1nafar = _main._u3;
 break; }
case 3: {
_y1nafar = _main._u4;
 break; }
}
;
 };
if (_main._y2text.contains("bot/")) { 
_y2bot = __c.True;
switch (BA.switchObjectToInt(_main._y2text,_main._u1,_main._u2,_main._u3,_main._u4)) {
case 0: {
_y2nafar = _main._u1;
 break; }
case 1: {
_y2nafar = _main._u2;
 break; }
case 2: {
_y2nafar = _main._u3;
 break; }
case 3: {
_y2nafar = _main._u4;
 break; }
}
;
 };
if (_main._y3text.contains("bot/")) { 
_y3bot = __c.True;
switch (BA.switchObjectToInt(_main._y3text,_main._u1,_main._u2,_main._u3,_main._u4)) {
case 0: {
_y3nafar = _main._u1;
 break; }
case 1: {
_y3nafar = _main._u2;
 break; }
case 2: {
_y3nafar = _main._u3;
 break; }
case 3: {
_y3nafar = _main._u4;
 break; }
}
;
 };
if (_main._y4text.contains("bot/")) { 
_y4bot = __c.True;
switch (BA.switchObjectToInt(_main._y4text,_main._u1,_main._u2,_main._u3,_main._u4)) {
case 0: {
_y4nafar = _main._u1;
 break; }
case 1: {
_y4nafar = _main._u2;
 break; }
case 2: {
_y4nafar = _main._u3;
 break; }
case 3: {
_y4nafar = _main._u4;
 break; }
}
;
 };
return "";
}
/**
 * Restores every field to its empty or false state, including the four hands. It runs from
 * innerInitialize on each initialize.
 */
public String  _class_globals() throws Exception{
_queo = "";
_y1nafar = "";
_y2nafar = "";
_y3nafar = "";
_y4nafar = "";
_card_boty1 = "";
_card_boty2 = "";
_card_boty3 = "";
_card_boty4 = "";
_existbot = __c.False;
_y1bot = __c.False;
_y2bot = __c.False;
_y3bot = __c.False;
_y4bot = __c.False;
_u1bot = __c.False;
_u2bot = __c.False;
_u3bot = __c.False;
_u4bot = __c.False;
_bsi = new String[0];
java.util.Arrays.fill(_bsi,"");
return "";
}
/**
 * Calling this again re-runs class_globals through innerInitialize, which clears all hands and
 * flags.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
return "";
}
// Removes a played card from the hand of the bot in the given seat.
public String  _jaroo(String _t1,String _txt1) throws Exception{
// The seat is found by matching the name t1 against the four seat texts. When nothing matches, no
// hand changes. String.replace removes every occurrence of txt1, not just the first.
switch (BA.switchObjectToInt(_t1,_main._y1text,_main._y2text,_main._y3text,_main._y4text)) {
case 0: {
_card_boty1 = _card_boty1.replace(_txt1,"");
 break; }
case 1: {
_card_boty2 = _card_boty2.replace(_txt1,"");
 break; }
case 2: {
_card_boty3 = _card_boty3.replace(_txt1,"");
 break; }
case 3: {
_card_boty4 = _card_boty4.replace(_txt1,"");
 break; }
}
;
return "";
}
// Builds the request path for the bot whose turn is in queo; empty when it is not a bot's turn.
public String  _run_card() throws Exception{
String _m0 = "";
String _m1 = "";
String _m2 = "";
String _h0 = "";
String _yar_move = "";
String _we_score = "";
String _they_score = "";
_h0 = "";
_yar_move = "";
// Each slot of the current trick becomes name_number. Any "_0" is then turned into "null". For
// example, an empty name with number 0 gives "_0" and then "null", and a name "x" with number 0
// gives "xnull".
_m0 = _main._khal_name[0]+"_"+BA.NumberToString(_main._khal_number[0]);
_m0 = _m0.replace("_0","null");
_m1 = _main._khal_name[1]+"_"+BA.NumberToString(_main._khal_number[1]);
_m1 = _m1.replace("_0","null");
_m2 = _main._khal_name[2]+"_"+BA.NumberToString(_main._khal_number[2]);
_m2 = _m2.replace("_0","null");
// Partners are seats y1 with y2 and y3 with y4. For y1, the partner card is looked up by matching
// y2text against the three players who have played, and a later slot overwrites an earlier match.
// When the partner has not played yet, yar_move becomes "null".
if ((_queo.equals("y1")) && (_y1bot)) { 
if (_main._y2text.equals(_main._useri_ke_bazi_kard[0])) { 
_yar_move = _main._khal_name[0]+"_"+BA.NumberToString(_main._khal_number[0]);
 };
if (_main._y2text.equals(_main._useri_ke_bazi_kard[1])) { 
_yar_move = _main._khal_name[1]+"_"+BA.NumberToString(_main._khal_number[1]);
 };
if (_main._y2text.equals(_main._useri_ke_bazi_kard[2])) { 
_yar_move = _main._khal_name[2]+"_"+BA.NumberToString(_main._khal_number[2]);
 };
if ((_yar_move.equals(""))) { 
_yar_move = "null";};
_we_score = "";
_they_score = "";
// Scores are told from the bot's side. A seat whose text equals u1 or u2 counts tim1_counter as
// its own score, and any other seat counts tim2_counter.
if ((_main._y1text.equals(_main._u1)) || (_main._y1text.equals(_main._u2))) {
_we_score = BA.NumberToString(_main._tim1_counter);
_they_score = BA.NumberToString(_main._tim2_counter);
 }else {
_we_score = BA.NumberToString(_main._tim2_counter);
_they_score = BA.NumberToString(_main._tim1_counter);
 };
// The query carries the game code, the bot's seat text, the move count, the trump, the three trick
// slots, the partner card, this seat's hand and both scores.
_h0 = "bot/card_run.php?game_code="+_main._gamec+"&bot_name="+_main._y1text+"&pmove_code="+_main._mcount+"&khal_hokm="+_main._hokm+"&move1="+_m0+"&move2="+_m1+"&move3="+_m2+"&yar_move="+_yar_move+"&curent_card="+_card_boty1+"&we_score="+_we_score+"&they_score="+_they_score;
 };
// Seats y2, y3 and y4 repeat the y1 block with their own partner and hand. Only one block can run
// because queo holds a single value.
if ((_queo.equals("y2")) && (_y2bot)) { 
if (_main._y1text.equals(_main._useri_ke_bazi_kard[0])) { 
_yar_move = _main._khal_name[0]+"_"+BA.NumberToString(_main._khal_number[0]);
 };
if (_main._y1text.equals(_main._useri_ke_bazi_kard[1])) { 
_yar_move = _main._khal_name[1]+"_"+BA.NumberToString(_main._khal_number[1]);
 };
if (_main._y1text.equals(_main._useri_ke_bazi_kard[2])) { 
_yar_move = _main._khal_name[2]+"_"+BA.NumberToString(_main._khal_number[2]);
 };
if ((_yar_move.equals(""))) { 
_yar_move = "null";};
_we_score = "";
_they_score = "";
if ((_main._y2text.equals(_main._u1)) || (_main._y2text.equals(_main._u2))) {
_we_score = BA.NumberToString(_main._tim1_counter);
_they_score = BA.NumberToString(_main._tim2_counter);
 }else {
_we_score = BA.NumberToString(_main._tim2_counter);
_they_score = BA.NumberToString(_main._tim1_counter);
 };
_h0 = "bot/card_run.php?game_code="+_main._gamec+"&bot_name="+_main._y2text+"&pmove_code="+_main._mcount+"&khal_hokm="+_main._hokm+"&move1="+_m0+"&move2="+_m1+"&move3="+_m2+"&yar_move="+_yar_move+"&curent_card="+_card_boty2+"&we_score="+_we_score+"&they_score="+_they_score;
 };
if ((_queo.equals("y3")) && (_y3bot)) { 
if (_main._y4text.equals(_main._useri_ke_bazi_kard[0])) { 
_yar_move = _main._khal_name[0]+"_"+BA.NumberToString(_main._khal_number[0]);
 };
if (_main._y4text.equals(_main._useri_ke_bazi_kard[1])) { 
_yar_move = _main._khal_name[1]+"_"+BA.NumberToString(_main._khal_number[1]);
 };
if (_main._y4text.equals(_main._useri_ke_bazi_kard[2])) { 
_yar_move = _main._khal_name[2]+"_"+BA.NumberToString(_main._khal_number[2]);
 };
if ((_yar_move.equals(""))) { 
_yar_move = "null";};
_we_score = "";
_they_score = "";
if ((_main._y3text.equals(_main._u1)) || (_main._y3text.equals(_main._u2))) {
_we_score = BA.NumberToString(_main._tim1_counter);
_they_score = BA.NumberToString(_main._tim2_counter);
 }else {
_we_score = BA.NumberToString(_main._tim2_counter);
_they_score = BA.NumberToString(_main._tim1_counter);
 };
_h0 = "bot/card_run.php?game_code="+_main._gamec+"&bot_name="+_main._y3text+"&pmove_code="+_main._mcount+"&khal_hokm="+_main._hokm+"&move1="+_m0+"&move2="+_m1+"&move3="+_m2+"&yar_move="+_yar_move+"&curent_card="+_card_boty3+"&we_score="+_we_score+"&they_score="+_they_score;
 };
if ((_queo.equals("y4")) && (_y4bot)) { 
if (_main._y3text.equals(_main._useri_ke_bazi_kard[0])) { 
_yar_move = _main._khal_name[0]+"_"+BA.NumberToString(_main._khal_number[0]);
 };
if (_main._y3text.equals(_main._useri_ke_bazi_kard[1])) { 
_yar_move = _main._khal_name[1]+"_"+BA.NumberToString(_main._khal_number[1]);
 };
if (_main._y3text.equals(_main._useri_ke_bazi_kard[2])) { 
_yar_move = _main._khal_name[2]+"_"+BA.NumberToString(_main._khal_number[2]);
 };
if ((_yar_move.equals(""))) { 
_yar_move = "null";};
_we_score = "";
_they_score = "";
if ((_main._y4text.equals(_main._u1)) || (_main._y4text.equals(_main._u2))) {
_we_score = BA.NumberToString(_main._tim1_counter);
_they_score = BA.NumberToString(_main._tim2_counter);
 }else {
_we_score = BA.NumberToString(_main._tim2_counter);
_they_score = BA.NumberToString(_main._tim1_counter);
 };
_h0 = "bot/card_run.php?game_code="+_main._gamec+"&bot_name="+_main._y4text+"&pmove_code="+_main._mcount+"&khal_hokm="+_main._hokm+"&move1="+_m0+"&move2="+_m1+"&move3="+_m2+"&yar_move="+_yar_move+"&curent_card="+_card_boty4+"&we_score="+_we_score+"&they_score="+_they_score;
 };
// Empty when queo is not y1 to y4, or when the seat whose turn it is has no bot flag.
return _h0;
}
/**
 * Builds the path that sends a bot seat's whole hand for the given seat name. An unknown seat
 * name, or a seat without a bot flag, leaves the result empty.
 */
public String  _run_dynast(String _y) throws Exception{
String _ex = "";
_ex = "";
switch (BA.switchObjectToInt(_y,"y1","y2","y3","y4")) {
case 0: {
if (_y1bot) { 
_ex = "bot/dynast_run.php?game_code="+_main._gamec+"&cards="+_card_boty1;
 };
 break; }
case 1: {
if (_y2bot) { 
_ex = "bot/dynast_run.php?game_code="+_main._gamec+"&cards="+_card_boty2;
 };
 break; }
case 2: {
if (_y3bot) { 
_ex = "bot/dynast_run.php?game_code="+_main._gamec+"&cards="+_card_boty3;
 };
 break; }
case 3: {
if (_y4bot) { 
_ex = "bot/dynast_run.php?game_code="+_main._gamec+"&cards="+_card_boty4;
 };
 break; }
}
;
return _ex;
}
/**
 * Builds the session path from the player flags set by _check_exist. Each slot gets the player's
 * name when that player is a bot and the literal "null" otherwise. For example, with only u2 a bot
 * the path holds u1=null&u2= followed by u2's name, then u3=null&u4=null.
 */
public String  _run_session() throws Exception{
String _r = "";
String _s1 = "";
String _s2 = "";
String _s3 = "";
String _s4 = "";
_r = "";
_s1 = "";
_s2 = "";
_s3 = "";
_s4 = "";
if (_u1bot) { 
_s1 = _main._u1;}
else {
_s1 = "null";};
if (_u2bot) { 
_s2 = _main._u2;}
else {
_s2 = "null";};
if (_u3bot) { 
_s3 = _main._u3;}
else {
_s3 = "null";};
if (_u4bot) { 
_s4 = _main._u4;}
else {
_s4 = "null";};
_r = "bot/session.php?gcp="+_main._gamec_avvalie+"&u1="+_s1+"&u2="+_s2+"&u3="+_s3+"&u4="+_s4+"&game_code="+_main._gamec;
return _r;
}
@Override
public Object callSub(String method, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
