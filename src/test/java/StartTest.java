/*
 * Runs the Start MIDlet in a windowless MicroEmulator and checks its calculator screen by painting
 * it into a recording Graphics instead of reading pixels. Before each test the emulator is
 * launched, the test waits until the canvas mG is shown, and key presses go straight to
 * mG.keyPressed. Each assertion repaints through Obrazovka, so it sees the state after the keys.
 * Commands are triggered by calling commandAction directly with the MIDlet's own button fields.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

import org.junit.Before;
import org.junit.Test;
import org.microemu.MIDletAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

// Testy uloh aplikace: MIDlet spousti MicroEmulator bez okna, obrazovka se cte kreslenim do cZaznamGrafiky
public class StartTest {

    Start mStart;
    cGrafika mG;

    // Graphics, ktera si pamatuje texty v bunkach (radek, sloupec) a posledni vyplneny obdelnik
    class cZaznamGrafiky extends Graphics {
        /**
         * Sixteen rows by two columns: column 0 holds labels and column 1 holds values. A later
         * string drawn in the same cell overwrites an earlier one.
         */
        String[][] mBunky = new String[16][2];
        /**
         * Only the last fillRect is kept, as "x,y", which is how the tests locate the highlighted
         * cell.
         */
        String mZvyrazneni;

        public int getClipX() { return 0; }
        public int getClipY() { return 0; }
        public int getClipWidth() { return 240; }
        public int getClipHeight() { return 320; }
        public void setFont(Font aF) { }
        public void setColor(int aR, int aG, int aB) { }
        public void fillRect(int aX, int aY, int aW, int aH) { mZvyrazneni = aX + "," + aY; }
        public void drawString(String aText, int aX, int aY, int aKotva) {
            // The row is y divided by the canvas cell height, e.g. y equal to twice velikostbunkyY
            // lands in row 2. Any string drawn right of x=0 counts as a value.
            mBunky[aY / mG.velikostbunkyY][aX > 0 ? 1 : 0] = aText;
        }
    }

    @Before
    public void Spust() throws Exception {
        // The class loader that loads Start must be the same one the test uses, or the cast on the
        // next line would fail.
        Headless.main(new String[] {"--usesystemclassloader", "Start"});
        mStart = (Start) MIDletBridge.getCurrentMIDlet();
        mG = mStart.mG;
        // The canvas may become current only after startApp returns, so wait for it. The first
        // Obrazovka call checks that paint works before any test runs.
        Cekej(mG);
        Obrazovka();
    }

    /**
     * Polls up to 100 times at 50 ms, about five seconds, then fails if aD is still not current.
     */
    void Cekej(Displayable aD) throws InterruptedException {
        for (int t = 0; t < 100 && Display.getDisplay(mStart).getCurrent() != aD; t++) {
            Thread.sleep(50);
        }
        assertSame(aD, Display.getDisplay(mStart).getCurrent());
    }

    cZaznamGrafiky Obrazovka() {
        cZaznamGrafiky tG = new cZaznamGrafiky();
        mG.paint(tG);
        return tG;
    }

    String Hodnota(int aRadek) {
        return Obrazovka().mBunky[aRadek][1];
    }

    void Stiskni(String aKlavesy) {
        for (int t = 0; t < aKlavesy.length(); t++) {
            char tZnak = aKlavesy.charAt(t);
            // E.g. 'v' is at index 1 and becomes key code -2. Digits, '*' and '#' pass as their
            // character codes.
            int tSipka = "^v<>".indexOf(tZnak);  // sipky maji kody -1 az -4
            mG.keyPressed(tSipka >= 0 ? -1 - tSipka : tZnak);
        }
    }

    @Test
    public void startUkazeKalkulacku() throws Exception {
        String[][] tBunky = Obrazovka().mBunky;
        String[] tPopisky = {"b (m)", "f (mm)", "c", "p", "b1 (m)", "b2 (m)", "H (m)"};
        for (int t = 0; t < tPopisky.length; t++) {
            assertEquals(tPopisky[t], tBunky[t][0]);
        }
        for (int t = 0; t < 4; t++) {
            assertEquals("0", tBunky[t][1]);
        }
        // pauza a znovu startApp (jako pri minimalizaci okna): kalkulacka a napoveda zustavaji tytez
        int tPolozek = mStart.fNapoveda.size();
        MIDletAccess tPristup = MIDletBridge.getMIDletAccess(mStart);
        tPristup.pauseApp();
        tPristup.startApp();
        assertSame(mG, mStart.mG);
        assertEquals(tPolozek, mStart.fNapoveda.size());
    }

    @Test
    public void zadavaniCisla() {
        Stiskni("5");
        assertEquals("5", Hodnota(0));
        // The expected text shows the star key giving the decimal point, each # removing one
        // trailing character, and an emptied value shown as 0.
        Stiskni("7**3");
        assertEquals("57.3", Hodnota(0));
        Stiskni("#");
        assertEquals("57.", Hodnota(0));
        Stiskni("###");
        assertEquals("0", Hodnota(0));
    }

    @Test
    public void pohybMeziBunkami() {
        Stiskni("^<");
        // Highlight positions step 20 in y per row at x=122. Four downs and a right from row 1 are
        // expected to stop at y=62, and up-left then gives 42.
        assertEquals("122,2", Obrazovka().mZvyrazneni);
        Stiskni("v");
        assertEquals("122,22", Obrazovka().mZvyrazneni);
        Stiskni("vvvv>");
        assertEquals("122,62", Obrazovka().mZvyrazneni);
        Stiskni("^<");
        assertEquals("122,42", Obrazovka().mZvyrazneni);
    }

    @Test
    public void vypocetPasmaOstrosti() {
        // Fills the inputs in rows 0 to 3, moving down with v. The derived rows 4 to 6 are
        // compared with a 1e-3 tolerance.
        Stiskni("10v66*67v5*6v0*015");
        assertEquals(8.4195, Float.parseFloat(Hodnota(4)), 1e-3);
        assertEquals(12.311, Float.parseFloat(Hodnota(5)), 1e-3);
        assertEquals(52.982, Float.parseFloat(Hodnota(6)), 1e-3);
    }

    @Test
    public void vynulovani() {
        Stiskni("12v3v4v5");
        mStart.commandAction(mStart.btnVynuluj, mG);
        for (int t = 0; t < 4; t++) {
            assertEquals("0", Hodnota(t));
        }
    }

    @Test
    public void napovedaAJejiOk() throws Exception {
        mStart.commandAction(mStart.btnHelp, mG);
        Cekej(mStart.fNapoveda);
        mStart.commandAction(mStart.btnFNapovedaKonec, mStart.fNapoveda);
        Cekej(mG);
    }

    @Test
    public void konec() {
        mStart.commandAction(mStart.btnKonec, mG);
        // After the exit command the bridge no longer reports this MIDlet as current.
        assertNotSame(mStart, MIDletBridge.getCurrentMIDlet());
    }
}
