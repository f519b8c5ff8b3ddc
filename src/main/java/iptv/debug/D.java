/*
 * Routes debug text to up to three sinks chosen by static flags: OUT sends it to the Android log,
 * NetPr to NetOPClient, and PRINT into a 20-line on-screen buffer. The buffer keeps its lines in
 * strOut, with a parallel exception array for colouring, and the newest line at index 0. addLine
 * and add write into the buffer, and draw paints it while countdown is positive. The first draw
 * call creates the buffer, so nothing is buffered before that. p leaves newLine false, so the
 * following print is merged into the last line instead of starting a new one.
 */
package iptv.debug;

import DalroVel.Tools;

import android.util.Log;

import java.util.Calendar;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public class D {

    public static boolean SHOW = true;
    public static boolean JGCS = false;
    public static boolean PRINT = false;
    public static boolean NetPr = false;
    public static boolean OUT = true;
    public static boolean FREEMODE = false;
    public static int fontColor = 0x000000;
    public static int exceptionColor = 0xff0000;
    /**
     * Number of further draw calls that will paint the overlay; addLine resets it to 100 and each
     * draw decrements it.
     */
    static int countdown = 0;
    static String[] strOut;
    static boolean[] exception;
    /**
     * When false, the next addLine appends to row 0 via add instead of pushing a new entry.
     */
    static boolean newLine = true;
    /**
     * Count of buffer rows holding text, capped at the buffer length. draw uses it in each row's y
     * offset: with all 20 rows filled, row i is drawn at 720 minus (i + 1) times the font size.
     */
    static int exixtLine = 0;

    /**
     * Blink phase cycling 0 to 5 through cursorRun.
     */
    static int cursor = 0;

    public static void pl(Exception e) {
        if (OUT) {
            Log.e("Exception", e.toString());
        }
        if (NetPr) {
            NetOPClient.print(e.toString(), true);
        }
        if (PRINT) {
            addLine(e.toString(), true);
        }
    }

    public float a() {
        return 10;
    }

    public static void pl() {
        pl("");
    }

    public static void plSeparator() {
        pl("---------------------------------------------------------");
    }

    public static void v(String tag, String msg) {
        if (OUT) {
            Log.e(tag, msg);
        }
        if (PRINT) {
            addLine(tag + ":" + msg, false);
        }
        if (NetPr) {
            NetOPClient.print(tag + ":" + msg, false);
        }
    }

    public static void i(String tag, String msg) {
        if (OUT) {
            Log.i(tag, msg);
        }
        if (PRINT) {
            addLine(tag + ":" + msg, false);
        }
        if (NetPr) {
            NetOPClient.print(tag + ":" + msg, false);
        }
    }

    public static void d(String tag, String msg) {
        if (OUT) {
            Log.d(tag, msg);
        }
        if (PRINT) {
            addLine(tag + ":" + msg, false);
        }
        if (NetPr) {
            NetOPClient.print(tag + ":" + msg, false);
        }
    }

    public static void w(String tag, String msg) {
        if (OUT) {
            Log.w(tag, msg);
        }
        if (PRINT) {
            addLine(tag + ":" + msg, false);
        }
        if (NetPr) {
            NetOPClient.print(tag + ":" + msg, false);
        }
    }

    public static void e(String tag, String msg) {
        if (OUT) {
            Log.e(tag, msg);
        }
        if (PRINT) {
            addLine(tag + ":" + msg, false);
        }
        if (NetPr) {
            NetOPClient.print(tag + ":" + msg, false);
        }
    }

    public static void pl(String text) {
        if (OUT) {
            Log.d("str", text);
        }
        if (NetPr) {
            NetOPClient.print(text, false);
        }
        if (PRINT) {
            addLine(text, false);
        }
    }

    public static void pl(int index) {
        pl(index + "");
    }

    public static void pl(float index) {
        pl(index + "");
    }

    public static void pl(Integer index) {
        pl(index.intValue());
    }

    public static void pl(boolean index) {
        pl(index + "");
    }

    public static void p(byte index) {
        p(index + "");
    }

    public static void p(String index) {
        if (OUT) {
            Log.d("str", index);
        }
        if (NetPr) {
            NetOPClient.print(index, false);
        }
        if (PRINT) {
            addLine("" + index, false);
            // Clearing newLine after the write makes the next buffered print merge into this line.
            newLine = false;
        }
    }

    public static void debugPrint(String string, String text) {
        if (OUT) {
            Log.d(string, text);
        }
        if (NetPr) {
            NetOPClient.print(string + ":" + text, false);
        }
        if (PRINT) {
            addLine(string + ":" + text, false);
        }
    }

    public static void throwException(String string) {
        if (OUT) {
            Log.e("Exception", string);
        }
        if (NetPr) {
            NetOPClient.print(string, true);
        }
        if (PRINT) {
            addLine(string, true);
        }
    }

    public static void debugCatch(Exception e) {
        pl(e);
    }

    public static void draw(Graphics g) {
        if (strOut == null) {
            // The buffer is created here, not at class load, so addLine drops text until the first
            // draw.
            initArray(20);
        }
        if (countdown <= 0) {
            return;
        }
        countdown--;
        g.setFont(Tools.FONT_SMALL);
        g.setColor(0x000000);
        // Alpha 51 of 255 makes the backing rectangle about one-fifth opaque.
        g.setAlpha(51);
        g.fillRect(0, 720 - exception.length * g.getFont().getSize(), 1279, exixtLine * g.getFont().getSize() + 4);
        g.setAlpha(255);
        g.setColor(0x000000);
        Tools.drawString(g, "DeBug->show:                      (" + countdown + ")", 0, 720 - (exception.length + 1) * g.getFont().getSize(), 0, 24, true, 0x00ffffff);
        for (int i = 0; i < strOut.length; i++) {
            int tmpColor;
            if (exception[i]) {
                tmpColor = exceptionColor;
            } else {
                tmpColor = fontColor;
            }
            // With cursor cycling 0 to 5, the underscore on row 0 shows on three draws out of
            // every six.
            if (i == 0 && cursor < 3) {
                Tools.drawString(g, strOut[i] + "_", 0, 720 - (exception.length + i - exixtLine + 1) * g.getFont().getSize(), tmpColor, 24, true, 0x00ffffff);
            } else {
                Tools.drawString(g, strOut[i], 0, 720 - (exception.length + i - exixtLine + 1) * g.getFont().getSize(), tmpColor, 24, true, 0x00ffffff);
            }
        }

        cursorRun();
    }

    static void addLine(String s, boolean isException) {
        if (strOut == null) {
            return;
        }
        resetDC();
        if (newLine) {
            // Example: with a three-piece split, the old rows shift down by three and row 0 gets
            // the last piece, row 2 the first, since higher indices are drawn higher on screen.
            String s1 = getFormatterTime() + s;
            Vector text = Tools.splitStr(Tools.FONT_SMALL, s1, 1280);
            int i = strOut.length - 1;
            for (; i > 0 && i - text.size() >= 0; i--) {
                strOut[i] = strOut[i - text.size()];
                exception[i] = exception[i - text.size()];
            }
            // Once every row is filled, the count stays at the buffer length; otherwise it grows
            // by the number of new rows and is clamped.
            if (exixtLine < exception.length) {
                exixtLine += text.size();
                if (exixtLine > exception.length) {
                    exixtLine = exception.length;
                }
            }
            for (i = 0; i < text.size(); i++) {
                strOut[i] = (String) text.elementAt(text.size() - 1 - i);
                exception[i] = isException;
            }
        } else {
            add(s, isException);
            newLine = true;
        }
    }

    private static void resetDC() {
        countdown = 100;
    }

    static void add(String s, boolean isException) {
        // Re-stamps the merged line: the old row 0 loses its own timestamp through deleteTime, the
        // current time is prefixed, and s is appended.
        String s1 = getFormatterTime() + deleteTime(strOut[0]) + s;
        Vector text = Tools.splitStr(Tools.FONT_SMALL, s1, 1280);
        int i = strOut.length - 1;
        // The shift is one less than the piece count because the merged text's first piece
        // replaces row 0 rather than adding a row.
        for (; i > 0 && i - text.size() + 1 >= 0; i--) {
            strOut[i] = strOut[i - text.size() + 1];
            exception[i] = exception[i - text.size() + 1];
        }
        if (exixtLine < exception.length) {
            exixtLine += text.size() - 1;
            if (exixtLine > exception.length) {
                exixtLine = exception.length;
            }
        }
        for (i = 0; i < text.size(); i++) {
            strOut[i] = (String) text.elementAt(text.size() - 1 - i);
            exception[i] = isException;
        }
    }

    private static String deleteTime(String string) {
        // Any failure, such as a string shorter than three characters, falls into the empty catch,
        // and the string is returned unchanged.
        try {
            // Example: ">>[9:5:3.7]abc" becomes "abc"; everything after the first ']' is kept.
            if (string.substring(0, 3).equals(">>[")) {
                char c[] = string.toCharArray();
                string = "";
                for (int i = 0; i < c.length; i++) {
                    if (c[i] != ']') {
                        continue;
                    }
                    for (int j = i + 1; j < c.length; j++) {
                        string += c[j];
                    }
                    break;

                }

            }
        } catch (Exception e) {
        }
        return string;
    }

    static void initArray(int line) {
        strOut = new String[line];
        exception = new boolean[line];
        for (int i = 0; i < strOut.length; i++) {
            strOut[i] = "";
            exception[i] = false;
        }
    }

    public static String getFormatterTime() {
        Calendar ca = Calendar.getInstance();
        int hour = ca.get(Calendar.HOUR_OF_DAY);
        int minute = ca.get(Calendar.MINUTE);
        int sec = ca.get(Calendar.SECOND);
        int mils = ca.get(Calendar.MILLISECOND);
        // Fields are not zero-padded, so 09:05:03.007 is written as ">>[9:5:3.7]".
        return ">>[" + hour + ":" + minute + ":" + sec + "." + mils + "]";
    }

    static void cursorRun() {
        cursor++;
        if (cursor > 5) {
            cursor = 0;
        }
    }

    public static void cls() {
        // Replaces the buffer with 20 empty, non-exception rows.
        initArray(20);
    }

    public static void fuck() {
        e("fuck", "fuck");
    }

    @Deprecated
    public static void sleep(int i) {
        try {
            Thread.sleep(i);
        } catch (InterruptedException e) {
        }
    }
}
