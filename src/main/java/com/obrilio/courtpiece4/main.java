package com.obrilio.courtpiece4;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.BA;

public class main extends Activity {
public static BA processBA;
// Process globals: the game state that bot and calc_score2 read and write.
public static String _u1 = "";
public static String _u2 = "";
public static String _u3 = "";
public static String _u4 = "";
public static String _hokm = "";
public static String _max_user = "";
public static String _bala = "";
public static String _paeen = "";
public static String _user_pishran = "";
public static String _y1text = "";
public static String _y2text = "";
public static String _y3text = "";
public static String _y4text = "";
public static String _gamec = "";
public static String _mcount = "";
public static String _gamec_avvalie = "";
public static int _count_vasat = 0;
public static int _serihaye_vasat = 0;
public static int _tim1_counter = 0;
public static int _tim2_counter = 0;
public static byte _koja = 0;
public static String[] _khal_name = new String[] {"", "", "", ""};
public static String[] _useri_ke_bazi_kard = new String[] {"", "", "", ""};
public static int[] _khal_number = new int[4];
public static com.obrilio.courtpiece4.bot _bot = null;
public static com.obrilio.courtpiece4.calc_score2 _calc_score2 = null;
public static com.obrilio.courtpiece4.encode_persian _encode_persian = null;

@Override
protected void onCreate(Bundle savedInstanceState) {
super.onCreate(savedInstanceState);
BA.applicationContext = getApplicationContext();
processBA = new BA(null, this, null, "com.obrilio.courtpiece4.main");
try {
_bot = new com.obrilio.courtpiece4.bot();
_bot._initialize(processBA);
_calc_score2 = new com.obrilio.courtpiece4.calc_score2();
_calc_score2._initialize(processBA);
_encode_persian = new com.obrilio.courtpiece4.encode_persian();
_encode_persian._initialize(processBA);
} catch (Exception e) {
throw new RuntimeException(e);
}
}
}
