/*
 * Draws a two-column grid of depth-of-field inputs and results, and edits the inputs from the
 * keypad. Each key press moves the highlighted cell or edits the number in the selected row, then
 * repaints. Paint derives cell sizes from the clip and draws the labels and the four input
 * strings. It then recomputes the hyperfocal distance and the near and far sharpness limits. The
 * inputs are held as strings and parsed to float only during that computation.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class cGrafika extends Canvas {

    /**
     * Last key code received; PraceSCislem reads it from here rather than taking it as a
     * parameter.
     */
    int klavesa=0;
    /**
     * Cell width in pixels, recomputed each paint as clip width divided by the two columns.
     */
    public int velikostbunkyX=20;
    public int velikostbunkyY=20;
    int mrizkaX=2;
    /**
     * Row count, recomputed each paint as clip height over the fixed 20-pixel row height.
     */
    public int mrizkaY=10;
    int aktCX=0;
    int aktCY=0;
    cCislo[] Pole;
    Graphics mG;
    String [] PoleSlov;
    /**
     * False until the first paint, which allocates Pole and places the cursor; the shown code
     * never sets it back.
     */
    boolean aktivaceMrizky=false;
    /**
     * When true, paint only clears the screen and draws Test, skipping the cells and results.
     */
    public boolean mNapoveda=false;

    /**
     * Inputs b (m), f (mm), c and p as typed text; each starts as "0", which the first digit
     * replaces.
     */
    String mCislo1="0";
    String mCislo2="0";
    String mCislo3="0";
    String mCislo4="0";

    String HadaneSlovo="";
    String ZobrazovaneSlovo="";
    int PocetPokusu=0;
    int PocetPismen=0;
    int PocetUhadnutychPismen=0;
    String Test="";

    public void paint(Graphics g){

        int x = g.getClipX();
        int y = g.getClipY();
        int w = g.getClipWidth();
        int h = g.getClipHeight();

        Font f = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_LARGE);

        // For example a 240x320 clip gives 120-pixel cells and 16 rows.
        velikostbunkyX=w/mrizkaX;
        
        mrizkaY=h/velikostbunkyY;

        // Runs once: Pole is sized by the row count of this first paint, and the cursor starts on
        // the value column of row 0.
        if (!aktivaceMrizky){
            Pole = new cCislo[mrizkaX*mrizkaY];
            aktivaceMrizky=true;
            aktCY=0;
            aktCX=1;
        }

        g.setColor(255, 255, 255);
        g.fillRect(x, y, x+w, y+h);
        g.setColor(0, 0, 0);
        g.setFont(f);
        g.drawString(Test, 0, 0, 0);

        mG = g;

        if (!mNapoveda){

        g.setColor(10, 10, 255);        

        // zvyrazneni aktivni bunky
        g.setColor(0, 0, 0);        
        // A black cell overlaid with a lime rectangle inset by 2 pixels leaves a 2-pixel black
        // border around the selected value.
        g.fillRect(aktCX*velikostbunkyX, aktCY*velikostbunkyY, velikostbunkyX, velikostbunkyY);
        g.setColor(204, 255, 102);
        g.fillRect(aktCX*velikostbunkyX+2, aktCY*velikostbunkyY+2, velikostbunkyX-4, velikostbunkyY-4);

        g.setColor(0, 0, 0);

        VykresliBunky(g);

        g.setColor(196, 29, 85);
        Vypocet(g);
        }
    }

    /**
     * Draws mrizkaX+1 vertical and mrizkaY+1 horizontal lines, outlining every cell of the grid.
     */
    private void VykresliMrizku(Graphics g){
            
        int VyskaMrizky=velikostbunkyY*mrizkaY;
        int SirkaMrizky=velikostbunkyX*mrizkaX;

        // Vykresleni svislych car
        for (int xx=0; xx<=mrizkaX; xx++){
            g.drawLine(xx*velikostbunkyX, 0, xx*velikostbunkyX, VyskaMrizky);
        }

        // Vykresleni vodorovnych car
        for (int xx=0; xx<=mrizkaY; xx++){
            g.drawLine(0, xx*velikostbunkyY, SirkaMrizky, xx*velikostbunkyY);
        }
    }

    /**
     * Row i carries label i in column 0; inputs fill column 1 of rows 0–3, and Vypocet writes rows
     * 4–6 at the same offsets.
     */
    private void VykresliBunky(Graphics g){
        g.drawString("b (m)", 0, 0, 0);
        g.drawString("f (mm)", 0, velikostbunkyY, 0);
        g.drawString("c", 0, velikostbunkyY*2, 0);
        g.drawString("p", 0, velikostbunkyY*3, 0);
        g.drawString("b1 (m)", 0, velikostbunkyY*4, 0);
        g.drawString("b2 (m)", 0, velikostbunkyY*5, 0);
        g.drawString("H (m)", 0, velikostbunkyY*6, 0);
        g.drawString("Create by - XYZ -", 0, velikostbunkyY*8, 0);

        g.drawString(mCislo1, velikostbunkyX, 0, 0);
        g.drawString(mCislo2, velikostbunkyX, velikostbunkyY, 0);
        g.drawString(mCislo3, velikostbunkyX, velikostbunkyY*2, 0);
        g.drawString(mCislo4, velikostbunkyX, velikostbunkyY*3, 0);
    }

    private void VykresliNapovedu(Graphics g){
        g.drawString("Nápověda", 0, 0, 0);
        g.drawString("Nápověda k tomuto programu", 0, 0, 0);
    }

    public void grafika1(){

    }

    public void Inicializace(){

    }

    private void Test(){
        mCislo1="10";
        mCislo2="66.67";
        mCislo3="5.6";
        mCislo4="0.015";
    }

    /**
     * Masks HadaneSlovo with one '*' per letter, e.g. "kolo" gives "****", and sets 7 attempts
     * with none guessed.
     */
    public void NastavHru(){
        ZobrazovaneSlovo="";

        PocetPismen=HadaneSlovo.length();

        PocetPokusu=7;
        PocetUhadnutychPismen=0;

        for (int x=0; x<HadaneSlovo.length(); x++){
            ZobrazovaneSlovo=ZobrazovaneSlovo+"*";
        }
    }

    /**
     * Values are parsed from the strings on every paint; float division by zero yields NaN or
     * Infinity, not an exception, so the all-zero defaults show NaN.
     */
    private void Vypocet(Graphics g){

        // hyperfokalni vzdalenost H = f*f/(c*p) + f
        float tVypocet3=((Float.parseFloat(mCislo2)*Float.parseFloat(mCislo2))/(Float.parseFloat(mCislo3)*Float.parseFloat(mCislo4)))+Float.parseFloat(mCislo2);
        // With f=50, c=2, p=0.025: 2500/0.05+50 = 50050, divided by 1000 gives H = 50.05.
        tVypocet3=tVypocet3/1000;  // prevod v m

        // predni a zadni hranice pasma ostrosti
        float tVypocet1=((Float.parseFloat(mCislo1)*(tVypocet3-Float.parseFloat(mCislo2)/1000))/(tVypocet3+Float.parseFloat(mCislo1)-2*(Float.parseFloat(mCislo2)/1000)));
        float tVypocet2=(Float.parseFloat(mCislo1)*(tVypocet3-Float.parseFloat(mCislo2)/1000))/(tVypocet3-Float.parseFloat(mCislo1));

        g.drawString(""+tVypocet1, velikostbunkyX, velikostbunkyY*4, 0);
        g.drawString(""+tVypocet2, velikostbunkyX, velikostbunkyY*5, 0);
        g.drawString(""+tVypocet3, velikostbunkyX, velikostbunkyY*6, 0);
    }

    public void VynulovaniCisel(){
        mCislo1="0";
        mCislo2="0";
        mCislo3="0";
        mCislo4="0";
    }

    /**
     * Applies the key in klavesa to one input and returns the new text; other keys return it
     * unchanged. Example: "5.6" and # three times gives "5.", "5", "0".
     */
    private String PraceSCislem(String aCislo){

        String tPismeno=VratKlavesu(klavesa);

        // 0-9 pridava cislici, # maze, * vklada desetinnou tecku
        if (klavesa>=KEY_NUM0 && klavesa<=KEY_NUM9){
            // A lone "0" is replaced rather than extended, while "0." is not equal to "0", so
            // digits after the point append.
            if ("0".equals(aCislo)){
            aCislo=tPismeno;
            }else{
                aCislo=aCislo+tPismeno;
            }
        }else if (klavesa==KEY_POUND){
            // Deleting the last character restores "0" instead of an empty string, which
            // parseFloat would reject.
            if (aCislo.length()==1){
                aCislo="0";
            }else{
                aCislo=aCislo.substring(0, aCislo.length()-1);
            }
        }else if (klavesa==KEY_STAR){
            // Keeps at most one decimal point per number.
            if (aCislo.indexOf(".")==-1){
                aCislo=aCislo+".";
            }                        
        }

        return aCislo;
    }

    /**
     * Routes the key to the input in the cursor's row; rows above 3 hold no input and are skipped.
     */
    public void Akce(){

        if (aktCY==0){
            mCislo1=PraceSCislem(mCislo1);
        }else if (aktCY==1){
            mCislo2=PraceSCislem(mCislo2);
        }else if (aktCY==2){
            mCislo3=PraceSCislem(mCislo3);
        }else if (aktCY==3){
            mCislo4=PraceSCislem(mCislo4);
        }
    }

    /**
     * Maps a digit key code to its character; any other code gives an empty string.
     */
    private String VratKlavesu(int aKlavesa){
        String tPismeno="";

        switch(aKlavesa){
            case KEY_NUM0:
                tPismeno="0";
                break;
            case KEY_NUM1:
                tPismeno="1";
                break;
            case KEY_NUM2:
                tPismeno="2";
                break;
            case KEY_NUM3:
                tPismeno="3";
                break;
            case KEY_NUM4:
                tPismeno="4";
                break;
            case KEY_NUM5:
                tPismeno="5";
                break;
            case KEY_NUM6:
                tPismeno="6";
                break;
            case KEY_NUM7:
                tPismeno="7";
                break;
            case KEY_NUM8:
                tPismeno="8";
                break;
            case KEY_NUM9:
                tPismeno="9";
                break;
        }

        return tPismeno;
    }

   protected void keyPressed(int keyCode){

        klavesa=keyCode;
        
        // pohyb sipkami mezi bunkami
        if (klavesa==-4){
            if (aktCX<mrizkaX-1) aktCX++;
        }else if (klavesa==-3){
            if (aktCX>0) aktCX--;
        }else if (klavesa==-1){
            if (aktCY > 0) aktCY--;
        }else if (klavesa==-2){
            if (aktCY < mrizkaY-1) aktCY++;
        }

        // Caps the row at 3 and pushes the column off the label column, so only the four input
        // cells are selectable; one correction applies per key.
        if (aktCY>3){
            aktCY=3;
        }else if (aktCX==0){
            aktCX=1;
        }
        // Edits act on the cell after the move; arrow codes match no edit key and leave values
        // unchanged.
        Akce();

        // Repainting also recomputes the results, so they follow each keystroke.
        repaint();
   }
}
