package com.obrilio.courtpiece4;

import static org.junit.Assert.*;

import android.util.TypedValue;
import android.widget.AbsoluteLayout;
import android.widget.TextView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@SuppressWarnings("deprecation")
public class GameJobsTest {
    @Before
    public void start() {
        Robolectric.buildActivity(main.class).setup();
        main._tim1_counter = 3;
        main._tim2_counter = 5;
        main._gamec = "G7";
        main._gamec_avvalie = "G0";
        main._mcount = "12";
        main._hokm = "del";
    }

    private static void trick(String[] names, int[] numbers, String[] players) {
        main._khal_name = names;
        main._khal_number = numbers;
        main._useri_ke_bazi_kard = players;
    }

    private static void seats(String u1, String u2, String u3, String u4) throws Exception {
        main._u1 = main._y1text = u1;
        main._u2 = main._y2text = u2;
        main._u3 = main._y3text = u3;
        main._u4 = main._y4text = u4;
        main._bot._check_exist();
    }

    @Test
    public void trumpBeatsSuitAndScoresTheWinnersTeam() throws Exception {
        main._u1 = "ali"; main._u2 = "reza"; main._u3 = "mina"; main._u4 = "sara";
        main._bala = "ali"; main._paeen = "reza";
        main._count_vasat = 3;
        main._serihaye_vasat = 0;
        trick(new String[] {"khaj", "del", "khaj", "pik"}, new int[] {14, 2, 10, 13},
                new String[] {"ali", "mina", "reza", "sara"});
        main._calc_score2._calc_score();
        assertArrayEquals(new int[] {0, 2, 0, 0}, main._khal_number);
        assertEquals("mina", main._max_user);
        assertEquals(6, main._tim2_counter);
        assertEquals(3, main._tim1_counter);
        assertEquals(2, main._koja);
        assertEquals(0, main._count_vasat);
        assertEquals(1, main._serihaye_vasat);

        // No trump played: cards off the first card's suit lose; the winner sits in paeen.
        trick(new String[] {"pik", "khaj", "pik", "pik"}, new int[] {5, 14, 9, 2},
                new String[] {"ali", "mina", "reza", "sara"});
        main._calc_score2._calc_score();
        assertArrayEquals(new int[] {5, 0, 9, 2}, main._khal_number);
        assertEquals("reza", main._max_user);
        assertEquals(4, main._tim1_counter);
        assertEquals(1, main._koja);
        assertEquals(2, main._serihaye_vasat);
    }

    @Test
    public void checkExistFlagsBotSeats() throws Exception {
        seats("ali", "bot/reza", "mina", "bot/sara");
        bot b = main._bot;
        assertTrue(b._existbot);
        assertFalse(b._u1bot || b._u3bot || b._y1bot || b._y3bot);
        assertTrue(b._u2bot && b._u4bot && b._y2bot && b._y4bot);
        assertEquals("mina", main._user_pishran);
        assertEquals("bot/reza", b._y2nafar);
        assertEquals("bot/sara", b._y4nafar);

        seats("ali", "reza", "mina", "sara");
        assertFalse(b._existbot || b._u2bot || b._y2bot);
        assertEquals("sara", main._user_pishran);
    }

    @Test
    public void jarooRemovesTheCardFromThatBotsHand() throws Exception {
        seats("ali", "bot/reza", "mina", "bot/sara");
        main._bot._card_boty2 = "pik_5,del_9,";
        main._bot._card_boty4 = "del_9,";
        main._bot._jaroo("bot/reza", "del_9,");
        assertEquals("pik_5,", main._bot._card_boty2);
        assertEquals("del_9,", main._bot._card_boty4);
    }

    @Test
    public void runCardSendsPartnersMoveAndTeamScores() throws Exception {
        seats("bot/a", "bot/b", "bot/c", "bot/d");
        bot b = main._bot;
        b._card_boty1 = "H1"; b._card_boty2 = "H2"; b._card_boty3 = "H3"; b._card_boty4 = "H4";
        trick(new String[] {"pik", "del", "khaj", ""}, new int[] {5, 0, 12, 0},
                new String[] {"bot/a", "bot/c", "bot/b", ""});
        String head = "bot/card_run.php?game_code=G7&bot_name=";
        String moves = "&pmove_code=12&khal_hokm=del&move1=pik_5&move2=delnull&move3=khaj_12&yar_move=";
        // Partners: y1 with y2, y3 with y4; seats u1, u2 are team 1.
        String[][] expected = {
                {"y1", "bot/a", "khaj_12", "H1", "3", "5"},
                {"y2", "bot/b", "pik_5", "H2", "3", "5"},
                {"y3", "bot/c", "null", "H3", "5", "3"},
                {"y4", "bot/d", "del_0", "H4", "5", "3"}};
        for (String[] e : expected) {
            b._queo = e[0];
            assertEquals(head + e[1] + moves + e[2] + "&curent_card=" + e[3] + "&we_score=" + e[4] + "&they_score=" + e[5],
                    b._run_card());
        }

        seats("ali", "bot/b", "bot/c", "bot/d");
        b._queo = "y1";
        assertEquals("", b._run_card());
    }

    @Test
    public void runDynastAndSessionRequests() throws Exception {
        seats("ali", "bot/b", "bot/c", "bot/d");
        main._bot._card_boty3 = "H3";
        assertEquals("bot/dynast_run.php?game_code=G7&cards=H3", main._bot._run_dynast("y3"));
        assertEquals("", main._bot._run_dynast("y1"));
        assertEquals("bot/session.php?gcp=G0&u1=null&u2=bot/b&u3=bot/c&u4=bot/d&game_code=G7",
                main._bot._run_session());
    }

    @Test
    public void encodeTagsPersianText() throws Exception {
        assertEquals("<16><28><2><29> 12", main._encode_persian._encode("\u0633\u0644\u0627\u0645 \u06f1\u06f2"));
        assertEquals("", main._encode_persian._encode(""));
    }

    @Test
    @Config(qualifiers = "w640dp-h860dp")
    public void everyLayoutScriptScalesItsViews() throws Exception {
        String[] layouts = {"chat", "eshterak", "forget", "game", "help", "home", "login", "option", "pay",
                "register", "request"};
        for (String layout : layouts) {
            TextView label = new TextView(BA.applicationContext);
            label.setLayoutParams(new AbsoluteLayout.LayoutParams(100, 40, 10, 20));
            label.setTextSize(TypedValue.COMPLEX_UNIT_PX, 20);
            LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views = new LinkedHashMap<>();
            views.put("label", new LayoutBuilder.ViewWrapperAndAnchor(label));
            // As the layout loader reaches a script: by name. (640 + 860) / 750 at rate 0.3 gives 1.3.
            Class.forName("com.obrilio.courtpiece4.designerscripts.LS_" + layout)
                    .getMethod("LS_general", LinkedHashMap.class, int.class, int.class, float.class)
                    .invoke(null, views, 640, 860, 1f);
            AbsoluteLayout.LayoutParams lp = (AbsoluteLayout.LayoutParams) label.getLayoutParams();
            assertArrayEquals(layout, new int[] {13, 26, 130, 52}, new int[] {lp.x, lp.y, lp.width, lp.height});
            assertEquals(layout, 26f, label.getTextSize(), 0.01f);
        }
    }
}
