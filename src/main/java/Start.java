/*
 * Starts a depth-of-field calculator: on first launch it shows the cGrafika canvas, attaches exit,
 * reset and help commands to it, and fills a help form. One listener handles commands from both
 * screens. It switches between the canvas and the help form, clears the inputs or ends the MIDlet.
 * The canvas and form are built once and kept across pause and resume.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;
import javax.microedition.midlet.MIDlet;

public class Start extends MIDlet implements CommandListener{

    cGrafika mG;
    Display d;
    /**
     * Konec and OK share priority 0, ahead of Vynulovani (2) and Napoveda (3); in MIDP a lower
     * number means higher priority when the device orders commands.
     */
    Command btnKonec = new Command("Konec", Command.ITEM, 0);
    Command btnVynuluj = new Command("Vynulovani", Command.ITEM, 2);
    Command btnFNapovedaKonec = new Command("OK", Command.ITEM, 0);
    Command btnHelp = new Command("Napoveda", Command.ITEM, 3);
    StringItem siFNpodpis = new StringItem("Vyrobil -XYZ- autor@mail.example ", "");
    Form fNapoveda = new Form("Napoveda");

    public void startApp() {
        if (mG != null) {  // znovu po pauze: obrazovky i zadana cisla zustavaji
            return;
        }
        mG = new cGrafika();
        d = Display.getDisplay(this);
        d.setCurrent(mG);
        mG.repaint();

        mG.addCommand(btnKonec);
        mG.addCommand(btnHelp);
        mG.addCommand(btnVynuluj);
        mG.setCommandListener(this);

        // Help text is appended only here, so the early return on resume keeps it from being added
        // a second time.
        fNapoveda.addCommand(btnFNapovedaKonec);
        fNapoveda.setCommandListener(this);
        fNapoveda.append("\n");
        fNapoveda.append("\nb (m) - Zaostřeno na");
        fNapoveda.append("\nf (mm) - Ohnisková vzd");
        fNapoveda.append("\nc - Clonové číslo");
        fNapoveda.append("\np - Rozptyl.krouz");
        fNapoveda.append("\nb1...přední hranice pásma ostrosti");
        fNapoveda.append("\nb2...zadní hranice");
        fNapoveda.append("\nH...hyperfokální vzdálenost");
        fNapoveda.append("\n");
        fNapoveda.append("\nK pohybu mezi bunkami slouzi sipky(touchpad)");
        fNapoveda.append("\nCisla se zadavaji z klavesnice");
        fNapoveda.append("\nMazani se provadi #");
        fNapoveda.append("\nCarka se zadava *");
        fNapoveda.append("\nVerze 1,0");

        fNapoveda.append(siFNpodpis);
    }

    public void commandAction(Command aC, Displayable aD){
        if (aC == btnKonec) {
            // destroyApp does nothing here; notifyDestroyed is what tells the platform the MIDlet
            // has ended.
            destroyApp(true);
            notifyDestroyed();
        }
        if (aC == btnHelp){
            d.setCurrent(fNapoveda);
        }
        if (aC == btnVynuluj){
            // Resets all four inputs to "0"; the repaint then recomputes b1, b2 and H from those
            // zeros.
            mG.VynulovaniCisel();
            mG.repaint();
        }
        if (aC == btnFNapovedaKonec){
            d.setCurrent(mG);
        }
    }

    public void pauseApp() {
    }

    public void destroyApp(boolean unconditional) {
    }
}
