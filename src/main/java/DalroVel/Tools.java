/*
 * Supplies static helpers for a game that draws through an lcdui-style Graphics object on Android.
 * They cover text drawing with estimated-width wrapping, stroke outlines and paging; digit-strip
 * and nine-slice sprite rendering and clipped partial images; parabola and angle math; random
 * picks; string and number conversion; compression to Base64 text; bitmap loading and
 * transforming; and clipboard, vibration and sound calls made through the MainMIDlet instance.
 * Many drawing helpers change the colour, font or clip of the passed Graphics and leave them
 * changed, and the clip-based ones reset the clip to a fixed 1280 by 720 rectangle afterwards.
 * Shared static state is small: two Random instances, the time counter and num slots that drive
 * drawLoad, and a cache of wrapped lines for drawMultiString. readTxt passes a resource text
 * through makeData, makeArray and fuzhi into static tables of Sheep_Data and Tower_Data.
 */
package DalroVel;

import Data.Sheep_Data;
import Data.Tower_Data;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.NinePatch;
import android.graphics.Paint;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Vibrator;
import android.text.ClipboardManager;

import iptv.debug.D;
import iptv.debug.Toas;
import iptv.zip.HBase64;
import iptv.zip.ZipUtil;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;
import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.ResManager;

import main.MainMIDlet;

/**
 * Every member is static, so callers use the class directly and never need an instance.
 */
public class Tools{

    /**
     * Each alignment flag is a single bit, so flags combine with |; for example TOP | LEFT is 16 +
     * 4 = 20, the value noted beside LEFTTOP.
     */
    public static final int LEFT = 1 << 2;
    public static final int RIGHT = 1 << 3;
    public static final int HCENTER = 1 << 0;

    public static final int TOP = 1 << 4;
    public static final int BOTTOM = 1 << 5;
    public static final int VCENTER = 1 << 1;

    /**
     * HCENTER | VCENTER gives 1 | 2 = 3.
     */
    public static final int CENTER = HCENTER | VCENTER;
    public static final int LEFTTOP = TOP | LEFT;//20
    public static final int LEFTBOM = BOTTOM | LEFT;//36
    public static final int CENTERTOP = TOP | HCENTER;//17
    public static final int LEFTCENTER = VCENTER | LEFT;//6
    public static final int RIGHTBOM=BOTTOM | RIGHT;//40
    public static final int RIGHTTOP = TOP | RIGHT;//24

    /**
     * These anchors are written as plain hex rather than built from the flags above;
     * ANCHOR_LEFTTOP is 0x14 = 20, the same value as LEFTTOP, and cilpImage compares against it.
     */
    public static final int ANCHOR_LEFTTOP = 0x14;
    public static final int ANCHOR_LEFTCENTER = 0x24;
    public static final int ANCHOR_LEFTBOM = 0x6;
    public static final int ANCHOR_CENTERTOP = 0x50;
    public static final int ANCHOR_CENTER = 0x60;
    public static final int ANCHOR_CENTERBOM =0x42;
    public static final int ANCHOR_RIGHTTOP = 0x18;
    public static final int ANCHOR_RIGHTCENTER = 0x28;
    public static final int ANCHOR_RIGHTBOM = 0xa;


    /**
     * Point sizes passed to Font.getFont for the shared fonts below and accepted as the size
     * argument of the drawString overloads.
     */
    public static final int SIZE_SMALL=24;
    public static final int SIZE_MEDIUM=36;
    public static final int SIZE_LARGE=40;

    /**
     * Colours are packed as 0xAARRGGBB, and the entries with an ff top byte are fully opaque.
     */
    public static final int WHITE = 0xffffffff;
    public static final int BLACK = 0xff000000;
    public static final int RED = 0xffff0000;
    public static final int GREEN = 0xff00ff00;
    public static final int BLUE = 0xff0000ff;
    public static final int YELLOW = 0xffffff00;
    public static final int PURPLE = 0x9932cd;
    public static final int DKGRAY = 0xff444444; //深灰
    public static final int GRAY = 0xff888888;//灰
    public static final int LTGRAY = 0xffcccccc;//浅灰
    public static final int MAGENTA = 0xffff00ff;//品红（洋红）
    public static final int CYAN = 0xff00ffff;//青色

    /**
     * Horizontal alignment codes read only by the stroke drawString overload that takes an anthor
     * argument, which shifts x by the measured string width.
     */
    public static final int AT_LEFT = 0;
    public static final int AT_MIDDLE = 1;
    public static final int AT_RIGHT = 2;

    /**
     * 翻转位图
     */
    //无变化
    public static final int TRANS_NONE = 0;
    //顺时针90度旋转
    public static final int TRANS_ROT90 = 5;
    //顺时针180度旋转
    public static final int TRANS_ROT180 = 3;
    //顺时针270度旋转
    public static final int TRANS_ROT270 = 6;
    //水平反射
    public static final int TRANS_MIRROR = 2;
    //水平反射后顺时针180度旋转
    public static final int TRANS_MIRROR_ROT180 = 1;
    //水平反射后顺时针270度旋转
    public static final int TRANS_MIRROR_ROT270 = 4;
    //水平反射后顺时针90度旋转
    public static final int TRANS_MIRROR_ROT90 = 7;

    /**
     * The fonts are built once at class load; FONT_HEIGHT uses the same parameters as FONT_MEDIUM
     * and is the default font of drawMultiString.
     */
    public static final Font FONT_SMALL = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, SIZE_SMALL);
    public static final Font FONT_LARGE = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, SIZE_LARGE);
    public static final Font FONT_MEDIUM = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, SIZE_MEDIUM);
    public static final Font FONT_HEIGHT = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, SIZE_MEDIUM);
    public static final Font FontMediumBold = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, SIZE_MEDIUM);
    /**
     * FONT_SMALL_W holds the font's size value as reported by getSize, not a measured character
     * width.
     */
    public static final int FONT_SMALL_HEIGHT = FONT_SMALL.getHeight();
    public static final int FONT_SMALL_W = FONT_SMALL.getSize();

    /**
     * Shared frame counter: drawLoad adds one per call and advances its animation on every third
     * call, and the right-to-left branch of draw also adds one per digit drawn, which changes
     * drawLoad's pace.
     */
    private static int time;
    /**
     * Eight x/y offsets that lie close to a circle of radius about 21 around (35, 35); drawLoad
     * adds its x and y to them.
     */
    private static final int NUM_COORD[][] = {{35, 14}, {50, 20}, {57, 35}, {50, 50},
            {35, 57}, {20, 50}, {14, 35}, {20, 20}};
    /**
     * Current NUM_COORD index for each of eight slots; they start distinct and all advance
     * together and wrap from 7 to 0, so they stay distinct.
     */
    private static int[] num = new int[]{0, 1, 2, 3, 4, 5, 6, 7};

    /**
     * rand serves only nextInt(int); the public r serves every other random helper in this class.
     */
    private static final Random rand = new Random();
    public static final Random r = new Random();

    public static String getString(Hashtable<String, String> table, String str) {
        // table.get returns null for an absent key, so a missing key throws NullPointerException
        // here rather than returning null.
        return table.get(str).toString();
    }

    public static String getString(Map<String, String> table, String str) {
        return table.get(str).toString();
    }

    public static String[] getStringArray(int[] saveData) {
        // Converts each int with Integer.toString, keeping order and length.
        String[] data = new String[saveData.length];
        for (int i = 0; i < data.length; i++) {
            data[i] = getString(saveData[i]);
        }
        return data;
    }

    public static String[] getStringArrayData(int[][] saveData) {
        // Flattens row by row using the length of row 0 for every row; with 2 rows of 3, flat
        // index 4 maps to [4 / 3][4 % 3] = [1][1].
        String[] data = new String[saveData.length * saveData[0].length];
        for (int i = 0; i < data.length; i++) {
            data[i] = getString(saveData[i / saveData[0].length][i % saveData[0].length]);
        }
        return data;
    }

    public static int[] getIntArray(String[] str) {
        // Each entry must parse as a decimal int, or getInt throws NumberFormatException.
        int[] data = new int[str.length];
        for (int i = 0; i < data.length; i++) {
            data[i] = getInt(str[i]);
        }
        return data;
    }

    public static int[][] getIntArrayData(String[] saveData, int num) {
        // Rebuilds rows of num values from a flat array; integer division drops a leftover tail,
        // so 7 strings with num 3 give 2 rows and ignore the seventh.
        int[][] data = new int[saveData.length / num][num];
        for (int i = 0; i < data.length; i++) {
            for (int j = 0; j < data[0].length; j++) {
                data[i][j] = getInt(saveData[i * num + j]);
            }
        }
        return data;
    }

    public static String addString(String regex, String[] st) {
        // Joins with the separator only between items: {"a","b","c"} with "," gives "a,b,c", and
        // an empty array gives "".
        String str = "";
        for (int i = 0; i < st.length; i++) {
            if (i > 0) {
                str = str + regex;
            }
            str = str + st[i];
        }
        return str;
    }

    public static String getString(int temp) {
        return Integer.toString(temp);
    }

    public static int getInt(String str) {
        // Throws NumberFormatException for text that is not a plain decimal int, including text
        // with spaces or line breaks around it.
        return Integer.parseInt(str.toString());
    }

    public static Image readImage(String name) {
        // Prefixes "/" and appends ".png", so callers pass a bare resource name; readImageJpg does
        // the same with ".jpg".
        return ImageCreat.createImage("/" + name + ".png");
    }

    public static Image readImageJpg(String name) {
        return ImageCreat.createImage("/" + name + ".jpg");
    }

    public static void drawRect(Graphics g, int x, int y, int w, int h, int color, boolean f, int colorfk) {
        // Fills first and then, when f is true, draws the outline in colorfk over the fill's edge.
        g.setColor(color);
        g.fillRect(x, y, w, h);
        if (f) {
            g.setColor(colorfk);
            g.drawRect(x, y, w, h);
        }
    }

    public static void drawRoundRect(Graphics g, int x, int y, int w, int h, int arg1, int arg2, int color, boolean f, int colorfk) {
        g.setColor(color);
        g.fillRoundRect(x, y, w, h, arg1, arg2);
        if (f) {
            g.setColor(colorfk);
            g.drawRoundRect(x, y, w, h, arg1, arg2);
        }
    }

    public static void draw(Graphics g, javax.microedition.lcdui.Image image, int number, int x, int y, int anthor) {

        // The image is a strip of ten equal cells for digits 0 to 9, and a digit d sits at x
        // offset d * w.
        int w = image.getWidth() / 10;
        int h = image.getHeight();
        int n = number;
        int num = 0;
        // Counts digits minus one: 345 leaves num at 2.
        while (number > 9) {
            number /= 10;
            num++;
        }
        // m holds the digits least significant first, so 345 gives {5, 4, 3}.
        int m[] = new int[num + 1];
        int i;
        for (i = 0; i < num + 1; i++) {
            m[i] = n % 10;
            n /= 10;
        }
        // With anthor 0, digit i goes i cells left of x - w*num/2; for 345 with w = 20 the 5, 4, 3
        // land at x-20, x-40, x-60, so the number ends at x.
        if (anthor == 0) {
            for (i = 0; i < num + 1; i++) {
                // Each digit is clipped to a one-cell window, and the whole strip is drawn shifted
                // left by m[i]*w so that only the wanted cell shows in it.
                g.setClip(x - w * num / 2 - i * w, y, w, h);
                g.drawImage(image, x - w * num / 2 - m[i] * w - i * w, y, 0);
                g.setClip(0, 0, 1280, 720);
            }
        } else {

            // Otherwise the most significant digit comes first at x - w*num/2 and each following
            // digit is one cell to the right; 345 with w = 20 spans x-20 to x+40.
            for (i = num; i >= 0; i--) {
                g.setClip(x - w * num / 2 + (-i + num) * w, y, w, h);
                g.drawImage(image, x - w * num / 2 - m[i] * w + (-i + num) * w, y, 0);
                g.setClip(0, 0, 1280, 720);
                time++;

            }

        }
    }

    public static void drawLoad(Graphics g, Image[] image, int x, int y) {
        // Slots advance only when time is a multiple of 3, so the pattern steps once every three
        // calls.
        time++;
        if (time % 3 == 0) {
            for (int i = 0; i < 8; i++) {
                num[i]++;
            }
        }
        // The wrap runs over every slot after the increment, so each index stays within 0 to 7 and
        // can address NUM_COORD.
        for (int i = 0; i < 8; i++) {
            if (num[i] > 7) {
                num[i] = 0;
            }
        }
        // image[0] is the backdrop at x,y; image[1] is a strip of 11-pixel cells drawn by circle
        // at slot positions offset by x,y.
        g.drawImage(image[0], x, y, 0);
        // Slots 0 to 3 use cell 0, and slots 7, 6, 5 and 4 use cells 1, 2, 3 and 4 in turn.
        for (int i = 0; i < 4; i++) {
            circle(g, image[1], 0, NUM_COORD[num[i]][0] + x, NUM_COORD[num[i]][1] + y);
        }
        circle(g, image[1], 1, NUM_COORD[num[7]][0] + x, NUM_COORD[num[7]][1] + y);
        circle(g, image[1], 2, NUM_COORD[num[6]][0] + x, NUM_COORD[num[6]][1] + y);
        circle(g, image[1], 3, NUM_COORD[num[5]][0] + x, NUM_COORD[num[5]][1] + y);
        circle(g, image[1], 4, NUM_COORD[num[4]][0] + x, NUM_COORD[num[4]][1] + y);

    }

    public static void circle(Graphics g, Image image, int index, int x, int y) {

        // The clip is 11 pixels wide and 100 tall, and the strip is shifted left by index * 11 so
        // that only cell index shows.
        g.setClip(x, y, 11, 100);
        g.drawImage(image, x - index * 11, y, 0);
        g.setClip(0, 0, 1280, 720);


    }

    public static final int nextInt( int n)
    {
        // Masking the sign bit makes the value non-negative before the remainder: -5 masks to
        // 2147483643, and % 10 gives 3. n must be positive, or a zero n throws
        // ArithmeticException.
        return ( rand.nextInt() & 0x7fffffff) % n;
    }



    public static String readTxt() {

        // Reads the whole of "/may.txt" through ResManager, decodes the bytes with the platform
        // default charset, loads them into the data tables with makeData and returns the text; it
        // returns "" when opening or reading raises IOException.
        String s = null;
        InputStream in = null;
        DataInputStream dis;
        try {
            in = ResManager.openFileStream("/may.txt");
            dis = new DataInputStream(in);
        } catch (IOException e1) {
            e1.printStackTrace();
            return "";
        }
        try {

            // The length comes from available() at the start, so the whole file is read only if
            // the stream reports its full size there; mark and reset leave the read position at
            // the start.
            dis.mark(dis.available() + 1);
            int length = dis.available();
            dis.reset();
            byte[] data = new byte[length];
            for (int i = 0; i < length; i++) {
                data[i] = dis.readByte();
            }

            // 转换字节数组为字符串
            s = new String(data);
            System.out.println("读到的：" + s);
            makeData(s);

        } catch (IOException e) {
            e.printStackTrace();
            return "";
        } finally {
            // dis is always assigned by this point, because the first try returns before reaching
            // here when opening fails.
            try { dis.close(); } catch (IOException e) { }
        }

        return s;
    }


    public static void makeData(String tat) {
        // Semicolons separate groups and commas separate values, so "1,2;3,4" sets
        // Sheep_Data.ATK[0..1] to 1,2 and Sheep_Data.DEF[0..1] to 3,4.
        String[] temp = split(tat, ";");
        for (int i = 0; i < temp.length; i++) {
            makeArray(temp[i], i);
        }
    }


    public static void makeArray(String tat, int j) {
        // Value i of group j is handed to fuzhi, so each group fills its target array from index 0
        // upward.
        String[] temp = split(tat, ",");
        for (int i = 0; i < temp.length; i++) {
            fuzhi(temp[i], i, j);

        }
    }

    public static void fuzhi(String txt, int i, int j) {
        // The group index picks the target table: 0 and 1 are the Sheep_Data ATK and DEF arrays,
        // and 3 to 6 are Tower_Data DEF, wood, gold and crystal. Group 2 and groups past 6 match
        // no case and are skipped. Each target array must be at least as long as its group.
        switch (j) {
            case 0:
                Sheep_Data.ATK[i] = getInt(txt);
                break;
            case 1:
                Sheep_Data.DEF[i] = getInt(txt);
                break;
            case 3:
                Tower_Data.DEF[i] = getInt(txt);
                break;
            case 4:
                Tower_Data.wood[i] = getInt(txt);
                break;
            case 5:
                Tower_Data.gold[i] = getInt(txt);
                break;
            case 6:
                Tower_Data.crystal[i] = getInt(txt);
                break;
        }

    }

    public static void drawString(Graphics g, String str, int x, int y, int anchor, int size, int color) {
        // A new Font is requested on every call from the size, and the font and colour stay set on
        // g afterwards.
        Font f = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, size);
        g.setFont(f);
        g.setColor(color);
        g.drawString(str, x, y, anchor);
    }

    public static void drawString(Graphics g, String str, int x, int y, int w, int h, int color0, int size, int line, int index, int color1) {
        // Wraps the text to width w, drawing line i at y + i*h; on line number line, the first
        // index characters are drawn in color1 and the rest in color0, placed after the measured
        // width of the first part. For the line "hello" with index 2, "he" uses color1 and "llo"
        // starts at x plus the width of "he". index must not exceed that line's length.
        Font f = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, size);
        g.setFont(f);
        Vector<String> text = splitStr(f, str, w);
        for (int i = 0; i < text.size(); i++) {
            if (i == line) {
                String str1 = text.elementAt(i);
                String str2 = str1.substring(0, index);
                g.setColor(color1);
                g.drawString(str2, x, i * h + y, 0);
                int ww = g.getFont().stringWidth(str2);
                String str3 = str1.substring(index, str1.length());
                g.setColor(color0);
                g.drawString(str3, x + ww, i * h + y, 0);
            } else {
                g.setColor(color0);
                g.drawString(text.elementAt(i), x, i * h + y, 0);
            }
        }
    }

    /**
     * 文本换行
     */
    @Deprecated
    public static Vector<String> splitStr_old(Font f, String str, int length) {
        // Breaks lines using real per-character widths from f: a character that pushes the width
        // past length, or a newline, ends the current line. Consecutive newlines produce empty
        // lines, and null input returns null.
        if (str != null) {
            Vector<String> result = new Vector<String>();
            char[] tempChar = str.toCharArray();
            int lengthPX = 0;
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < tempChar.length; i++) {

                lengthPX += f.charWidth(tempChar[i]);

                if (lengthPX <= length && tempChar[i] != '\n') {
                    sb.append(tempChar[i]);
                } else {
                    result.addElement(sb.toString());
                    sb = new StringBuffer();
                    lengthPX = f.charWidth(tempChar[i]);
                    if (tempChar[i] != '\n') {
                        sb.append(tempChar[i]);
                    }
                    //要留意:自动换行的那个字符，需要在下一行重新添加;
                    //而那个手动的判断符，直接丢掉
                    //最后要将LengthPX的值重新赋为当前行后面字符的长度
                }
            }
            if (sb.length() > 0) {
                result.addElement(sb.toString());
            }
            return result;
        }
        return null;
    }

    public static Vector<String> splitStr(Font f, String str, int length) {
        // Wraps by the size estimate in splitStr(int, ...), using only f.getSize() and not
        // measured widths.
        return splitStr(f.getSize(), str, length);
    }

    /**
     * Set of characters counted as half width by splitStr; only a key's presence matters. Lookups
     * lowercase the character first, so uppercase letters count as half width too.
     */
    static HashMap<String, String> c半角符号 = new HashMap<String, String>();

    static {
        c半角符号.put(" ", "1");
        c半角符号.put("-", "1");
        c半角符号.put("+", "1");
        c半角符号.put(",", "1");
        c半角符号.put("\"", "1");
        c半角符号.put("“", "1");
        c半角符号.put("”", "1");
        c半角符号.put("0", "1");
        c半角符号.put("1", "1");
        c半角符号.put("2", "1");
        c半角符号.put("3", "1");
        c半角符号.put("4", "1");
        c半角符号.put("5", "1");
        c半角符号.put("6", "1");
        c半角符号.put("7", "1");
        c半角符号.put("8", "1");
        c半角符号.put("9", "1");
        c半角符号.put("a", "1");
        c半角符号.put("b", "1");
        c半角符号.put("c", "1");
        c半角符号.put("d", "1");
        c半角符号.put("e", "1");
        c半角符号.put("f", "1");
        c半角符号.put("g", "1");
        c半角符号.put("h", "1");
        c半角符号.put("i", "1");
        c半角符号.put("j", "1");
        c半角符号.put("k", "1");
        c半角符号.put("l", "1");
        c半角符号.put("m", "1");
        c半角符号.put("n", "1");
        c半角符号.put("o", "1");
        c半角符号.put("p", "1");
        c半角符号.put("q", "1");
        c半角符号.put("r", "1");
        c半角符号.put("s", "1");
        c半角符号.put("t", "1");
        c半角符号.put("u", "1");
        c半角符号.put("v", "1");
        c半角符号.put("w", "1");
        c半角符号.put("x", "1");
        c半角符号.put("y", "1");
        c半角符号.put("z", "1");
    }

    /**
     * 文本换行，半角字符按半个字号宽度计算
     */
    public static Vector<String> splitStr(int fontSize, String str, int length) {
        // Estimates width instead of measuring it: a character in c半角符号 costs fontSize / 2 and any
        // other character costs fontSize, while a newline costs nothing but forces a break. With
        // fontSize 20 and length 50, "ab中文" runs to 10, 20, 40 and then 60, so it gives {"ab中",
        // "文"}. "a\n\nb" gives {"a", "", "b"}, and a trailing newline adds no empty line. Null
        // input returns null.
        if (str != null) {
            Vector<String> result = new Vector<String>();
            char[] tempChar = str.toCharArray();
            int lengthPX = 0;
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < tempChar.length; i++) {
                switch (tempChar[i]) {
                    case '\n':

                        break;

                    default:
                        if (c半角符号.get((tempChar[i] + "").toLowerCase()) != null) {
                            lengthPX += fontSize / 2;
                        } else {
                            lengthPX += fontSize;
                        }
                        break;
                }

                if (lengthPX <= length && tempChar[i] != '\n') {
                    sb.append(tempChar[i]);
                } else {
                    // The overflowing character starts the new line with its own cost, which the
                    // switch below recomputes from zero.
                    result.addElement(sb.toString());
                    sb = new StringBuffer();

                    lengthPX = 0;

                    switch (tempChar[i]) {
                        case '\n':
                            lengthPX = 0;

                            break;

                        default:
                            if (c半角符号.get((tempChar[i] + "").toLowerCase()) != null) {
                                lengthPX += fontSize / 2;
                            } else {
                                lengthPX += fontSize;
                            }
                            break;
                    }


                    if (tempChar[i] != '\n') {
                        sb.append(tempChar[i]);
                    }
                    //要留意:自动换行的那个字符，需要在下一行重新添加;
                    //而那个手动的判断符，直接丢掉
                    //最后要将LengthPX的值重新赋为当前行后面字符的长度
                }
            }
            // Flushes the last partial line; an empty remainder is not added.
            if (sb.length() > 0) {
                result.addElement(sb.toString());
            }
            return result;
        }
        return null;
    }

    public static void fillRect(Graphics g, int x, int y, int w, int h, int color) {
        g.setColor(color);
        g.fillRect(x, y, w, h);
    }

    public static void fillScreen(Graphics g, int color) {
        g.setColor(color);
        // Always covers the fixed 1280 by 720 rectangle from the origin, whatever size the target
        // has.
        g.fillRect(0, 0, 1280, 720);
    }

    public static void drawRect(Graphics g, int x, int y, int w, int h, int color) {
        g.setColor(color);
        g.drawRect(x, y, w, h);
    }

    /**
     * x1 起点X坐标
     * y1 起点Y坐标
     * x2 终点X坐标
     * y2 终点Y坐标
     * num 直线粗细
     * dir 0：沿x方向加粗；1：沿y方向加粗
     */
    public static void drawLine(Graphics g, int x1, int y1, int x2, int y2, int color, int num, int dir) {
        // Thickens by repeating a one-pixel line num times, shifted one pixel further each time:
        // along x when dir is 0 and along y for any other value. For num 3 and dir 0, the copies
        // start at x1, x1+1 and x1+2.
        g.setColor(color);
        for (int i = 0; i < num; i++) {
            if (dir == 0) {
                g.drawLine(x1 + i, y1, x2 + i, y2);
            } else {
                g.drawLine(x1, y1 + i, x2, y2 + i);
            }
        }
    }

    /**
     * line[][0] x坐标
     * line[][1] y坐标
     */
    public static void drawLine(Graphics g, int[][] line, int color) {
        g.setColor(color);
        // Joins consecutive points, so n points give n - 1 segments and fewer than two points draw
        // nothing.
        for (int i = 0; i < line.length - 1; i++) {
            g.drawLine(line[i][0], line[i][1], line[i + 1][0], line[i + 1][1]);
        }
    }

    public static void drawImage(Graphics g, Image img, int x, int y) {
        // 20 is TOP | LEFT, so x,y is the image's top-left corner; a null image is skipped
        // silently.
        if (img != null) {
            g.drawImage(img, x, y, 20);
        }
    }

    public static void drawImage(Graphics g, Bitmap img, int x, int y) {
        if (img != null) {
            g.drawImage(img, x, y, 20);
        }
    }

    public static void drawImage(Graphics g, Bitmap img, int x, int y, int anchor) {
        if (img != null) {
            g.drawImage(img, x, y, anchor);
        }
    }

    public static void drawImage(Graphics g, Image img, double x, double y, int anchor) {
        // The double coordinates are cast to int, which truncates toward zero.
        drawImage(g, img, (int) x, (int) y, anchor);
    }

    public static void drawImage(Graphics g, Image img, int x, int y, int anchor) {
        if (img != null) {
            g.drawImage(img, x, y, anchor);
        }
    }

    public static void drawImage(Graphics g, String key, double x, double y, int anchor) {
        // ImageCreat.createImage is called on every draw with the given key.
        drawImage(g, ImageCreat.createImage(key), (int) x, (int) y, anchor);
    }

    public static void drawCentreImage(Graphics g, Image img, int x, int y, int anchor) {
        // Subtracting half the width and height puts the image's centre at x,y when anchor is
        // top-left. img must not be null.
        g.drawImage(img, x - img.getWidth() / 2, y - img.getHeight() / 2, anchor);
    }

    /**
     * 数字图片,美工大爷请注意!数字图片的高度应调至刚好圈着单个数字,不能有大片的空白区域
     */
    public static void drawNum(Graphics g, Image image, int num, int x, int y, int direction) {
        // Draws num from a ten-cell digit strip, most significant digit first. direction 0 puts
        // the left edge at x, 2 the right edge and 1 the centre. For 42 with 16-pixel cells and
        // direction 1, x moves left by 16; the 4 is clipped to the cell [x, x+16) and the strip is
        // drawn at x - 64 so that cell 4 lands there.
        int w = image.getWidth() / 10;
        int h = image.getHeight();
        int n = num;
        int temp = 0;
        while (num > 9) {
            num /= 10;
            temp++;
        }
        int m[] = new int[temp + 1];
        int i;
        for (i = 0; i < m.length; i++) {
            m[i] = n % 10;
            n /= 10;
        }
        int size = m.length;
        if (direction == 0) {
            //不做转换
        } else if (direction == 2) {
            x -= w * size;
        } else if (direction == 1) {
            // * binds tighter than >>, so this subtracts half of the total width w*size.
            x -= w * size >> 1;
        }
        for (i = 0; i < size; i++) {
            g.setClip(w * i + x, y, w, h);
            g.drawImage(image, (i - m[size - 1 - i]) * w + x, y, 0);
        }
        // Clears the clip through g's own noClip once all digits are drawn.
        g.noClip();
    }

    public static void drawNum(Graphics g, Bitmap image, int num, int x, int y, int direction) {
        // Same layout as the Image overload, but after each digit it resets the clip through
        // Tools.noClip to the fixed 1280 by 720 rectangle.
        int w = image.getWidth() / 10;
        int h = image.getHeight();
        int n = num;
        int temp = 0;
        while (num > 9) {
            num /= 10;
            temp++;
        }
        int m[] = new int[temp + 1];
        int i;
        for (i = 0; i < m.length; i++) {
            m[i] = n % 10;
            n /= 10;
        }
        int size = m.length;
        if (direction == 0) {
            //不做转换
        } else if (direction == 2) {
            x -= w * size;
        } else if (direction == 1) {
            x -= w * size >> 1;
        }
        for (i = 0; i < size; i++) {
            g.setClip(w * i + x, y, w, h);
            g.drawImage(image, (i - m[size - 1 - i]) * w + x, y, 0);
            noClip(g);
        }
    }

    public static void drawRegion(Graphics g, Image img, int x_src, int y_src, int width, int height, int transform, int x_dest, int y_dest, int anchor) {
        g.drawRegion(img, x_src, y_src, width, height, transform, x_dest, y_dest, anchor);
    }

    public static void drawRegion(Graphics g, Bitmap bmp, int x_src, int y_src, int width, int height, int transform, int x_dest, int y_dest, int anchor) {
        g.drawRegion(bmp, x_src, y_src, width, height, transform, x_dest, y_dest, anchor);
    }

    /**
     * Shows only a pxw by pxh corner of the image: the top-left corner when dir is 0 and the
     * bottom-right corner otherwise. For a 100 by 40 image at 0,0 with ANCHOR_LEFTTOP, dir 1, pxw
     * 30 and pxh 10, the clip is (70, 30, 30, 10).
     */
    public static void cilpImage(Graphics g, Image img, int x, int y, int pxw, int pxh, int dir, int anchor) {
        int pxw0;
        int pm;
        // For any anchor other than ANCHOR_LEFTTOP, pm is 1 and the clip rectangle is raised by
        // the full image height.
        if (anchor == ANCHOR_LEFTTOP) {
            pm = 0;
        } else {
            pm = 1;
        }
        if (dir == 0) {
            pxw0 = 0;
        } else {
            pxw0 = img.getWidth() - pxw;
        }
        g.setClip(x + pxw0, y + (dir == 0 ? 0 : (img.getHeight() - pxh)) - img.getHeight() * pm, pxw, pxh);
        g.drawImage(img, x, y, anchor);
        g.setClip(0, 0, 1280, 720);
    }

    //用镜像图片来接近裁剪的效果
    public static void cilpRegionImage(Graphics g, Image img, int x, int y, int pxw, int pxh, int dir) {
        // Picks the clip corner as cilpImage does, but draws the image horizontally mirrored at
        // ANCHOR_LEFTTOP, so with dir 0 the visible left strip shows what was the right side of
        // the source.
        int pxw0;
        if (dir == 0) {
            pxw0 = 0;
        } else {
            pxw0 = img.getWidth() - pxw;
        }
        g.setClip(x + pxw0, y + (dir == 0 ? 0 : (img.getHeight() - pxh)), pxw, pxh);
        drawRegion(g, img, 0, 0, img.getWidth(), img.getHeight(), Tools.TRANS_MIRROR, x, y, ANCHOR_LEFTTOP);
        g.setClip(0, 0, 1280, 720);
    }

    /**
     * 得到抛物线的X二次项 一次项 常数项
     * 返回参数即为  a b c 抛物线方程为 y=ax2+bx+c
     */
    public static double[] geParabola(int x, int y, int w, int h) {
        // Fits y = ax²+bx+c through the start (x,y), an apex (x + w/2, y - h) and the end (x + w,
        // y), solving for b by elimination and then back-substituting for a and c. For x=0, y=0,
        // w=4, h=4 the points are (0,0), (2,-4) and (4,0): b = 64 / -16 = -4, a = (4 - 8) / -4 = 1
        // and c = 0. w below 2 makes x2 equal x1, so the denominators are 0 and the double results
        // become infinite or NaN.
        double temp[] = new double[3];
        int x1 = x;
        int y1 = y;
        int x2 = x + w / 2;
        int y2 = y - h;
        int x3 = (x + w);
        int y3 = y;
        // The products are int arithmetic and the cast makes only the final division a double one,
        // so very large coordinates can overflow before the division.
        temp[1] = (double) ((y1 - y3) * (x1 * x1 - x2 * x2) - (y1 - y2) * (x1 * x1 - x3 * x3))
                / ((x1 - x3) * (x1 * x1 - x2 * x2) - (x1 - x2) * (x1 * x1 - x3 * x3));
        temp[0] = (y1 - y2 - temp[1] * (x1 - x2)) / (x1 * x1 - x2 * x2);
        temp[2] = y1 - temp[0] * x1 * x1 - temp[1] * x1;

        return temp;
    }

    public static int[] geParabolaX100(int x, int y, int w, int h) {
        // Integer version of the same fit, where every division truncates; w below 2 makes a
        // denominator 0 and throws ArithmeticException.
        int temp[] = new int[3];
        int x1 = x;
        int y1 = y;
        int x2 = x + w / 2;
        int y2 = y - h;
        int x3 = (x + w);
        int y3 = y;
        temp[1] = ((y1 - y3) * (x1 * x1 - x2 * x2) - (y1 - y2) * (x1 * x1 - x3 * x3)) * 100
                / ((x1 - x3) * (x1 * x1 - x2 * x2) - (x1 - x2) * (x1 * x1 - x3 * x3));
        temp[0] = (y1 - y2 - temp[1] * (x1 - x2)) * 100 / (x1 * x1 - x2 * x2);
        temp[2] = (y1 - temp[0] * x1 * x1 - temp[1] * x1) * 100;

        return temp;
    }

    public static double[] geParabola(int x1, int y1, int x2, int y2, int x3, int y3) {
        double temp[] = new double[3];
        // tmp1 is the denominator for b and tmp2 the denominator for a; a zero tmp1 is replaced by
        // 0.1 so that b comes out large but finite, while tmp2 is used as it is.
        double tmp1 = ((x1 - x3) * (x1 * x1 - x2 * x2) - (x1 - x2) * (x1 * x1 - x3 * x3));
        double tmp2 = (x1 * x1 - x2 * x2);

        if (tmp1 == 0) {
            tmp1 = 0.1;
        }
        if (tmp1 == 0) {

            tmp1 = 0.2;
        }
        temp[1] = ((y1 - y3) * (x1 * x1 - x2 * x2) - (y1 - y2) * (x1 * x1 - x3 * x3))
                / tmp1;
        temp[0] = (y1 - y2 - temp[1] * (x1 - x2)) / tmp2;
        temp[2] = y1 - temp[0] * x1 * x1 - temp[1] * x1;

        return temp;
    }

    /**
     * @param x1    x起点坐标
     * @param y1    y起点坐标
     * @param x2    x终点坐标
     * @param y2    y终点坐标
     * @param angle 角度
     * @return 得到的是上凸的 抛物线
     */
    public static double[] geParabola(int x1, int y1, int x2, int y2, double angle) {
        // The three fitted points are the start, the end and a middle point at the horizontal
        // midpoint, raised above y2 by tan(angle) times the half distance, with angle in radians.
        // Since - binds tighter than >>, w is |x1 - x2| halved; for endpoints 100 apart, w is 50
        // and an angle of π/4 lifts the middle by about 50, with the int cast truncating.
        double temp[] = new double[3];
        int w = Math.abs(x1 - x2 >> 1);
        int x3 = Math.min(x1, x2) + w;
        int y3 = y2 - (int) (Math.tan(angle) * w);
        temp[1] = (double) ((y1 - y3) * (x1 * x1 - x2 * x2) - (y1 - y2) * (x1 * x1 - x3 * x3))
                / ((x1 - x3) * (x1 * x1 - x2 * x2) - (x1 - x2) * (x1 * x1 - x3 * x3));
        temp[0] = (y1 - y2 - temp[1] * (x1 - x2)) / (x1 * x1 - x2 * x2);
        temp[2] = y1 - temp[0] * x1 * x1 - temp[1] * x1;

        return temp;
    }

    /**
     * 图像缩放
     */
    public static Image resizeImg(Image img, int newWidth, int newHeight) {
        // Nearest-neighbour scaling: each target pixel copies the source pixel at x*imgW/newWidth
        // and y*imgH/newHeight, so shrinking a width of 4 to 2 keeps source columns 0 and 2. Alpha
        // is kept because createRGBImage is called with processAlpha true.
        int imgW = img.getWidth();
        int imgH = img.getHeight();
        int[] srcPixels = new int[imgW * imgH];
        int[] destPixels = new int[newWidth * newHeight];

        img.getRGB(srcPixels, 0, imgW, 0, 0, imgW, imgH);

        for (int y = 0; y < newHeight; y++) {
            for (int x = 0; x < newWidth; x++) {
                int srcX = x * imgW / newWidth;
                int srcY = y * imgH / newHeight;
                destPixels[y * newWidth + x] = srcPixels[srcY * imgW + srcX];
            }
        }

        return Image.createRGBImage(destPixels, newWidth, newHeight, true);
    }

    /**
     * Approximates atan: z/(1 + 0.28z²) when |z| is at most 1, and for larger |z| the same curve
     * mirrored about ±π/2. At z = 1 it gives 1/1.28 = 0.78125 against the exact 0.7854.
     */
    public static double actTan(double radian) {
        double retval;

        if (Math.abs(radian) <= 1.0) {
            retval = radian / (radian * radian * 0.28 + 1.0);
        } else {
            retval = -radian / (radian * radian + 0.28);

            if (radian < -1.0) {
                retval -= Math.PI / 2;
            } else {
                retval += Math.PI / 2;
            }
        }

        return retval;
    }

    /**
     * 快速求 atan( y / x )
     *
     * @param x
     * @param y
     */
    public static double actTan(double x, double y) {
        // Builds atan2-style angles from actTan by quadrant, and (0,0) returns 0. For (-1, 1),
        // -y/x is 1, so the result is π - 0.78 ≈ 2.36; for (-1, -1) it is -(π - 0.78) ≈ -2.36.
        if (y == 0 && x == 0)
            return 0;

        return x > 0 ? actTan(y / x) : x < 0 ? (y < 0 ? -(Math.PI - actTan(y / x)) : Math.PI - actTan(-y / x))
                : Math.PI / 2;
    }
    /**
     * @param r      圆的半径
     * @param fx     中点x坐标
     * @param start  开始角度
     * @param change 加减角度
     * @return x坐标
     */
    public static int getX(int r, int fx, int start, int change) {
        // The angle start - change is in degrees and is converted to radians; r=10, fx=100,
        // start=0, change=0 gives 110. The int cast truncates the offset toward zero.
        return fx + (int) (r * Math.cos((start - change) * Math.PI / 180));
    }

    /**
     * @param r      圆的半径
     * @param fy     中点y坐标
     * @param start  开始角度
     * @param change 加减角度
     * @return y坐标
     */
    public static int getY(int r, int fy, int start, int change) {
        // With screen y growing downward, a positive sine moves the point down, so larger angles
        // turn clockwise on screen; start=90 with r=10 gives fy + 10.
        return fy + (int) (r * Math.sin((start - change) * Math.PI / 180));
    }

    /**
     * @param w 宽度
     * @param h 高度
     */
    public static void drawSquares(Graphics g, Image image, int w, int h, int x, int y) {
        // Uses type 0, the filled frame.
        drawSquares(g, image, w, h, x, y, 0);
    }

    /**
     * @param type 0：单格中身 1:单格横身 2：单格竖身
     */
    public static void drawSquares(Graphics g, Image image, int w, int h, int x, int y, int type) {
        // Nine-slice frame from a strip of nine equal cells: 0 top-left, 1 top edge, 2 top-right,
        // 3 right edge, 4 bottom-right, 5 bottom edge, 6 bottom-left, 7 left edge and 8 centre.
        // Type 0 fills the centre, type 1 draws only the side edges in the middle rows, and type 2
        // fills only the first middle row.
        if (image == null) {
            return;
        }
        int dw = image.getWidth() / 9;
        int dh = image.getHeight();
        int i, j;
        // m and n are the ceiling of the inner span in cells; for dw 10 and w 45, (45 - 20 - 1) /
        // 10 + 1 = 3 columns. The last column can overlap the right corner, and the corners and
        // bottom row are drawn after the middle cells so they cover it.
        int m = (w - dw * 2 - 1) / dw + 1;
        int n = (h - dh * 2 - 1) / dh + 1;
        // When the size leaves no inner span, no middle cells are drawn and only the corners
        // remain.
        if (w <= dw * 2) {
            m = 0;
        }
        if (h <= dh * 2) {
            n = 0;
        }
        drawRegion(g, image, dw * 0, 0, dw, dh, TRANS_NONE, x, y, 0);
        for (j = 0; j < m; j++) {
            drawRegion(g, image, dw * 1, 0, dw, dh, TRANS_NONE, x + dw + dw * j, y, 0);
        }
        drawRegion(g, image, dw * 2, 0, dw, dh, TRANS_NONE, x + w - dw, y, 0);
        if (type == 0) {
            for (i = 0; i < n; i++) {
                drawRegion(g, image, dw * 7, 0, dw, dh, TRANS_NONE, x, y + dh + dh * i, 0);
                for (j = 0; j < m; j++) {
                    drawRegion(g, image, dw * 8, 0, dw, dh, TRANS_NONE, x + dw + dw * j, y + dh + dh * i, 0);
                }
                drawRegion(g, image, dw * 3, 0, dw, dh, TRANS_NONE, x + w - dw, y + dh + dh * i, 0);
            }
        } else if (type == 1) {
            for (i = 0; i < n; i++) {
                drawRegion(g, image, dw * 7, 0, dw, dh, TRANS_NONE, x, y + dh + dh * i, 0);
                drawRegion(g, image, dw * 3, 0, dw, dh, TRANS_NONE, x + w - dw, y + dh + dh * i, 0);
            }
        } else if (type == 2) {
            i = 0;
            drawRegion(g, image, dw * 7, 0, dw, dh, TRANS_NONE, x, y + dh + dh * i, 0);
            for (j = 0; j < m; j++) {
                drawRegion(g, image, dw * 8, 0, dw, dh, TRANS_NONE, x + dw + dw * j, y + dh + dh * i, 0);
            }
            drawRegion(g, image, dw * 3, 0, dw, dh, TRANS_NONE, x + w - dw, y + dh + dh * i, 0);
            for (i = 1; i < n; i++) {
                drawRegion(g, image, dw * 7, 0, dw, dh, TRANS_NONE, x, y + dh + dh * i, 0);
                drawRegion(g, image, dw * 3, 0, dw, dh, TRANS_NONE, x + w - dw, y + dh + dh * i, 0);
            }
        }
        drawRegion(g, image, dw * 6, 0, dw, dh, TRANS_NONE, x, y + h - dh, 0);
        for (j = 0; j < m; j++) {
            drawRegion(g, image, dw * 5, 0, dw, dh, TRANS_NONE, x + dw + dw * j, y + h - dh, 0);
        }
        drawRegion(g, image, dw * 4, 0, dw, dh, TRANS_NONE, x + w - dw, y + h - dh, 0);
    }

    public static void drawNumber(Graphics g, String str, Image image, String imageStr,
                                  int x, int y, int space, int anchor) {
        // Draws str from a glyph strip whose cells follow the characters of imageStr; with
        // "0123456789" and a 100-pixel-wide image each cell is 10 pixels. If any character of str
        // is missing from imageStr, nothing at all is drawn.
        if (image == null) {
            return;
        }
        // 先判断数组中各个字符能否由imageStr处理，否则直接返回
        int length = imageStr.length();
        int n = str.length();
        int[] c = new int[n];
        for (int i = 0; i < n; i++) {
            char ch = str.charAt(i);
            c[i] = imageStr.indexOf(ch);
            if (c[i] == -1) {
                return;
            }
        }

        int dx = image.getWidth() / length;
        // anchor 0 starts at x and moves right, anchor 1 puts the last character's left edge at x
        // and moves left, and anchor 2 shifts left by half of dx*n; space is left out of that
        // centring offset. Any other anchor draws nothing.
        if (anchor == 0) { // 左对齐
            for (int i = 0; i < n; i++) {
                drawRegion(g, image, c[i] * dx, 0, dx, image.getHeight(), TRANS_NONE, x + (dx + space) * i, y, 0);
            }
        } else if (anchor == 1) { // 右对齐
            for (int i = n - 1; i >= 0; i--) {
                drawRegion(g, image, c[i] * dx, 0, dx, image.getHeight(), TRANS_NONE, x - (dx + space) * (n - i - 1), y, 0);
            }
        } else if (anchor == 2) { // 水平居中
            for (int i = 0; i < n; i++) {
                drawRegion(g, image, c[i] * dx, 0, dx, image.getHeight(), TRANS_NONE, x - dx * n / 2 + (dx + space) * i, y, 0);
            }
        }
    }

    // 已换行文本的缓存
    static Hashtable<String, String[]> strHashtable = new Hashtable<String, String[]>();

    public static void drawMultiString(Graphics g, String str, int x, int y, int color, int width) {
        drawMultiString(g, str, x, y, color, width, 0);
    }

    public static void drawMultiString(Graphics g, String str, int x, int y, int color, int width, int isCenter) {
        // Uses FONT_HEIGHT when no font is given.
        drawMultiString(g, str, x, y, color, width, isCenter, FONT_HEIGHT);
    }

    public static void drawMultiString(Graphics g, String str, int x, int y, int color, int width, int isCenter, Font f) {
        // The previous font is restored at the end, but the colour set here stays on g.
        Font tempFont = g.getFont();

        g.setColor(color);
        g.setFont(f);

        // strHashtable is keyed only by the text, so lines wrapped on the first call are reused
        // for any later width or font with the same string, and entries are never removed.
        String tempStr[] = strHashtable.get(str);
        if (tempStr == null) {
            tempStr = getStrByWidth(str, width, f);
            strHashtable.put(str, tempStr);
        }

        for (int i = 0; i < tempStr.length; i++) {
            // isCenter must equal HCENTER (1) to centre each line inside width; lines are spaced
            // by the font height plus 2 pixels.
            if (isCenter == HCENTER) {
                g.drawString(tempStr[i], (width - g.getFont().stringWidth(tempStr[i])) / 2 + x, (g.getFont().getHeight() + 2) * i + y, 0);
            } else {
                g.drawString(tempStr[i], x, (g.getFont().getHeight() + 2) * i + y, 0);
            }
        }
        g.setFont(tempFont);
    }


    public static String[] getStrByWidth(String s, int drawWidth, int fontSize) {
        // Uses the size-based estimate of splitStr and copies the Vector into an array in the same
        // order.
        Vector<String> v = splitStr(fontSize, s, drawWidth);
        String ss[] = new String[v.size()];
        for (int i = 0; i < ss.length; i++) {
            ss[i] = v.elementAt(i);
        }
        return ss;
    }

    public static String[] getStrByWidth(String s, int drawWidth, Font f) {
        return getStrByWidth(s, drawWidth, f.getSize());
    }

    public static String[] getStrByWidth11(String str, int drawWidth, int fontSize) {
        // Measures real character widths with a font of the given size and breaks when the running
        // width reaches drawWidth or at a newline. The '\n' appended to the copy flushes the last
        // segment, so "ab\ncd" gives {"ab", "cd"}.
        Font f = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, fontSize);
        int i, begin = 0, end = 0, sL, lineWidth = 0;
        String strs[];
        Vector<Object> vS = new Vector<Object>();
        String s = str + '\n';
        sL = s.length();
        for (i = 0; i < sL; i++) {
            lineWidth += f.charWidth(s.charAt(i));
            if ((lineWidth >= drawWidth) || (s.charAt(i) == '\n')) {
                end = i;
                vS.addElement(new String(s.substring(begin, end)));
                begin = i;
                // A newline is skipped by moving begin past it, while a width break keeps the
                // breaking character as the first one of the next line.
                if (s.charAt(i) == '\n') {
                    begin++;
                }
                lineWidth = 0;
            }
        }
        strs = new String[vS.size()];
        for (i = 0; i < vS.size(); i++) {
            strs[i] = (String) vS.elementAt(i);
        }
        vS.removeAllElements();
        return strs;
    }

    /**
     * 将四个字节转化为整形数
     *
     * @param input   输入字节数组
     * @param offset 开始偏移量
     * @return 返回转化后的整形值
     */
    public static int bytes2Int(byte[] input, int offset) {
        // Reads four bytes big-endian from offset: {0x00, 0x00, 0x01, 0x02} gives 258. The & 0xFF
        // masks stop sign extension, which would otherwise turn a byte 0xFF into -1 and smear its
        // bits across the result.
        if (input == null) {
            throw new NullPointerException("output array is null");
        }
        if ((offset + 4) > input.length) {
            throw new IndexOutOfBoundsException(
                    "offset or size of input array is not correct");
        }
        return ((input[offset] & 0xFF) << 24)
                | ((input[offset + 1] & 0xFF) << 16)
                | ((input[offset + 2] & 0xFF) << 8) | (input[offset + 3] & 0xFF);
    }

    public static void drawString(Graphics g, String str, int x, int y, int color, int anthor) {
        g.setColor(color);
        g.drawString(str, x, y, anthor);
    }

    public static int strWidth(Graphics g, String s, Font f) {
        // Measures with f by setting it on g briefly and then restoring the previous font; a null
        // string returns -1.
        int stringWidth;
        if (s != null) {
            Font tempFont = g.getFont();
            g.setFont(f);
            stringWidth = g.getFont().stringWidth(s);
            g.setFont(tempFont);
        } else {
            stringWidth = -1;
        }
        return stringWidth;
    }

    /**
     * 字符串 描边法
     */
    public static void drawString(Graphics g, String str, int x, int y, int color, int size, boolean stroke, int strokeColor, int anthor) {
        // AT_RIGHT and AT_MIDDLE shift x by the full or half string width before drawing, and the
        // string is then drawn with anchor 0.
        Font f = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, size);
        switch (anthor) {
            case AT_RIGHT:
                x -= f.stringWidth(str);
                break;
            case AT_MIDDLE:
                x -= f.stringWidth(str) / 2;
                break;
            case AT_LEFT:
                break;
        }
        g.setFont(f);
        if (stroke) {
            g.setColor(strokeColor);
            // The outline is four stroke-colour copies at x-1, x+1, y-1 and y+1, drawn before the
            // main text so the text covers their centres.
            for (int i = 0; i < 2; i++) {
                g.drawString(str, i * 2 + x - 1, y, 0);
                g.drawString(str, x, i * 2 + y - 1, 0);
            }
        }
        g.setColor(color);
        g.drawString(str, x, y, 0);
    }

    /**
     * 文本换行 描边法
     */
    public static void drawString(Graphics g, String str, int x, int y, int w, int h, int color, int size, boolean stroke, int strokeColor) {
        // Wraps to width w, spaces lines by h, draws all four outline offsets for every line first
        // and then draws the text on top.
        Font f = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, size);
        g.setFont(f);
        Vector<String> text = splitStr(f, str, w);
        int i, j;
        if (stroke) {
            g.setColor(strokeColor);
            for (i = 0; i < 2; i++) {
                for (j = 0; j < text.size(); j++) {
                    g.drawString(text.elementAt(j), i * 2 + x - 1, j * h + y, 0);
                    g.drawString(text.elementAt(j), x, i * 2 + y - 1 + j * h, 0);
                }
            }
        }
        g.setColor(color);
        for (i = 0; i < text.size(); i++) {
            g.drawString(text.elementAt(i), x, i * h + y, 0);
        }
    }

    public static void drawString(Graphics g, String[] str, int x, int y, int h, int color, int size) {
        // Draws preset lines h pixels apart with anchor 0; the next overload does the same with
        // the caller's anchor.
        Font f = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, size);
        g.setFont(f);
        g.setColor(color);
        for (int i = 0; i < str.length; i++) {
            g.drawString(str[i], x, i * h + y, 0);
        }
    }

    public static void drawString(Graphics g, String[] str, int x, int y, int h, int color, int size, int anthor) {
        Font f = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, size);
        g.setFont(f);
        g.setColor(color);
        for (int i = 0; i < str.length; i++) {
            g.drawString(str[i], x, i * h + y, anthor);
        }
    }

    public static void drawStrokeString(Graphics g, String[] str, int x, int y, int h, int color, int size, int strokeColor) {
        // Same four-offset outline as the stroke drawString, applied to preset lines.
        Font f = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, size);
        g.setFont(f);
        g.setColor(strokeColor);
        int i, j;
        for (i = 0; i < 2; i++) {
            for (j = 0; j < str.length; j++) {
                g.drawString(str[j], i * 2 + x - 1, j * h + y, 0);
                g.drawString(str[j], x, i * 2 + y - 1 + j * h, 0);
            }
        }
        g.setColor(color);
        for (i = 0; i < str.length; i++) {
            g.drawString(str[i], x, i * h + y, 0);
        }
    }

    /**
     * 计算文本超出maxY时需要翻的页数
     */
    public static int getPartStringOfPage(String str, int x, int y, int w, int h, int size, int maxY) {
        Font f = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, size);
        Vector<String> text = splitStr(f, str, w);
        int page = 0;

        for (int i = 0; i < text.size(); i++) {
            if ((i + 2) * h + y - ((maxY - y) * page) > maxY) {
                page += 1;
            }
        }

        return page;
    }

    /**
     * 文本分页
     */
    public static void drawPageString(Graphics g, String str, int x, int y, int w, int h, int color, int size, boolean stroke, int strokeColor, int maxY, int page, boolean lastPage) {
        // Wraps to width w and walks the lines, shifting each one up by (maxY - y) times page;
        // every position strictly between y and maxY draws text element j-1 into the next slot
        // from y. When lastPage is true, the final element is drawn in the slot after the loop.
        // Outlines are drawn first, then the text.
        Font f = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, size);
        g.setFont(f);
        Vector<String> text = splitStr(f, str, w);
        int i, j;
        if (stroke) {
            g.setColor(strokeColor);
            for (i = 0; i < 2; i++) {
                int tmpj = 0;
                for (j = 0; j < text.size(); j++) {
                    if (j * h + y - ((maxY - y) * page) < maxY
                            && j * h + y - ((maxY - y) * page) > y) {
                        g.drawString(text.elementAt(j - 1), i * 2 + x - 1, tmpj * h + y, 0);
                        g.drawString(text.elementAt(j - 1), x, i * 2 + y - 1 + tmpj * h, 0);
                        tmpj++;
                    }
                }
                if (lastPage) {
                    g.drawString(text.elementAt(j - 1), i * 2 + x - 1, tmpj * h + y, 0);
                    g.drawString(text.elementAt(j - 1), x, i * 2 + y - 1 + tmpj * h, 0);
                }
            }
        }
        g.setColor(color);

        int tmpi = 0;
        for (i = 0; i < text.size(); i++) {
            if (i * h + y - ((maxY - y) * page) < maxY
                    && i * h + y - ((maxY - y) * page) > y) {
                g.drawString(text.elementAt(i - 1), x, tmpi * h + y, 0);
                tmpi++;
            }
        }
        if (lastPage) {
            g.drawString(text.elementAt(i - 1), x, tmpi * h + y, 0);
        }

    }


    /**
     * 取分布比较平均的随机数
     *
     * @param value      数值
     * @param lowerLimit 小于效值的百分比下限
     * @param upLimit    大于数值的百分比上限
     * @return
     */
    public static int getLimitRandom(int value, int lowerLimit, int upLimit) {
        // A coin flip on the parity of r.nextInt() picks the direction; value 200 with lowerLimit
        // 10 gives 200 - nextInt(21), in 180 to 200. value times the percent divided by 100, plus
        // 1, must stay positive, or Random.nextInt throws.
        int temp;
        if (r.nextInt() % 2 == 0) {
            temp = value - r.nextInt(((value * lowerLimit) / 100) + 1);
        } else {
            temp = value + r.nextInt(((value * upLimit) / 100 + 1));
        }
        return temp;
    }


    public static int getRandom(int value1, int value2) {
        // Returns a value from value1 up to but excluding value2 by folding the signed remainder
        // with abs: (0, 100) with nextInt() = -12345 gives 45. Equal bounds make the modulus 0 and
        // throw ArithmeticException.
        return Math.abs(r.nextInt() % (value2 - value1)) + value1;
    }

    public static int getRandomPercentage() {
        // Yields 0 to 99.
        return getRandom(0, 100);
    }

    public static boolean getRandomBool() {
        return r.nextBoolean();
    }

    public static String getCompressString(String str) {
        // UTF-8 bytes are compressed with ZipUtil and then encoded with HBase64 so the result is
        // text; any exception yields null. getDecompressString reverses it, and zip and unZip do
        // the same work with a different exception handler.
        String s;
        try {
            byte[] data = ZipUtil.compress(str.getBytes("utf-8"));
            s = HBase64.encode(data);
        } catch (Exception e) {
            D.pl(e);
            s = null;
        }
        return s;
    }

    public static String getDecompressString(String str) {
        String s;
        try {
            byte[] data = ZipUtil.decompress(HBase64.decode(str));
            s = new String(data, "utf-8");
        } catch (Exception e) {
            D.pl(e);
            s = null;
        }
        return s;
    }

    public static int getDigits(int value) {
        // Counts decimal digits only up to 5: anything above 99999 still returns 5, and zero or
        // negative values return 1.
        int digits = 1;
        if (value > 9999) {
            digits = 5;
        } else if (value > 999) {
            digits = 4;
        } else if (value > 99) {
            digits = 3;
        } else if (value > 9) {
            digits = 2;
        }
        return digits;
    }

    /**
     * 获取若干秒之后的时刻
     */
    public static long getTargetTime(int second) {
        // second * 1000 is int arithmetic, so values above 2147483 seconds overflow before being
        // added to the long millisecond clock.
        return System.currentTimeMillis() + (second * 1000);
    }

    /*获取时间*/
    public static String getTime() {
        // Builds year, month and day digits; Calendar.MONTH is zero-based, so the padding tests
        // month < 9 before adding 1. MONTH 2 and DATE 5 give the suffix "0305".
        Calendar ca = Calendar.getInstance();
        int year = ca.get(Calendar.YEAR);// 年份
        int month = ca.get(Calendar.MONTH);// 月份
        int day = ca.get(Calendar.DATE);// 日期
        return year + (month < 9 ? "0" : "") + (month + 1) + (day < 10 ? "0" : "") + day;
    }

    public static int getNowTime() {
        // The eight-digit result fits in an int.
        return Integer.parseInt(getTime());
    }

    public static void drawString(Graphics g, String str, int x, int y, int color,
                                  int size, boolean stroke, int strokeColor) {
        // Same four-offset outline as the aligned overload, but x is used as given.
        Font f = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, size);
        g.setFont(f);
        if (stroke) {
            g.setColor(strokeColor);
            for (int i = 0; i < 2; i++) {
                g.drawString(str, i * 2 + x - 1, y, 0);
                g.drawString(str, x, i * 2 + y - 1, 0);
            }
        }
        g.setColor(color);
        g.drawString(str, x, y, 0);
    }

    public static String[] split(String str, String regex) {
        // Splits on a single-character separator by comparing each one-character substring, so a
        // longer regex never matches and the whole string comes back as one piece. "1,2,,3" gives
        // {"1","2","","3"}, and "1,2," gives {"1","2",""}. ss has str.length() slots and the
        // pieces number separators plus one, so str must contain at least one non-separator
        // character.
        String[] ss = new String[str.length()];
        int start = 0;
        int end = 0;
        int length = 0;
        for (int i = 0; i < str.length(); i++) {
            if (str.substring(i, i + 1).equals(regex)) {
                end = i;
                ss[length] = str.substring(start, end);
                length++;
                start = end + 1;
            }
        }
        // For a one-character regex, indexOf never equals the length, so the piece after the last
        // separator is always appended.
        if (str.indexOf(regex) != str.length()) {
            ss[length] = str.substring(start, str.length());
            length++;
        }
        String[] result = new String[length];
        System.arraycopy(ss, 0, result, 0, length);
        return result;
    }

    public static void noClip(Graphics g) {
        // Resets to the fixed 1280 by 720 rectangle rather than to the target's real size.
        g.setClip(0, 0, 1280, 720);
    }

    public static void drawString(Graphics g, String str, int x, int y, int anchor,
                                  int size, int color, Font f) {
        // Draws with the given font and restores g's previous font; size is not used.
        Font tempFont = g.getFont();
        g.setFont(f);
        g.setColor(color);
        g.drawString(str, x, y, anchor);
        g.setFont(tempFont);
    }

    /**
     * 创建nine-patch图片
     * assets 文件夹下的路径
     */
    public static NinePatch make9Patch(String path) {
        // Decodes a bitmap from the path and wraps it with its own nine-patch chunk. If decoding
        // fails, tmpBmp stays null and the dereference on the return line throws
        // NullPointerException.
        Bitmap tmpBmp = null;
        try {
            tmpBmp = BitmapFactory.decodeStream(ResManager.openFileStream(path));
        } catch (Exception e) {
            e.printStackTrace();
            Toas.fuck();
        }
        return new NinePatch(tmpBmp, tmpBmp.getNinePatchChunk(), path);
    }

    public static byte getRandomElement(byte[] arr) {
        // Picks an index with getRandom(0, length), so an empty array throws ArithmeticException;
        // the Vector overload returns null instead for null or empty input.
        return arr[Tools.getRandom(0, arr.length)];
    }

    public static Object getRandomElement(Vector<?> v) {
        if (v == null || v.isEmpty()) return null;
        else return v.elementAt(Tools.getRandom(0, v.size()));
    }

    public static int getRandomElement(int[] arr) {
        return arr[Tools.getRandom(0, arr.length)];
    }

    public static Object getRandomElement(Object[] arr) {
        return arr[Tools.getRandom(0, arr.length)];
    }

    public static int getSum(int[] a) {
        // Plain int sum, which wraps silently on overflow.
        int sum = 0;
        for (int i = 0; i < a.length; i++) {
            sum += a[i];
        }
        return sum;
    }

    public static String makeIMEI() {
        // Each piece is abs(nextInt()) % 800 + 100, normally 100 to 899, so five pieces usually
        // make a 15-digit string.
        String imei = "";
        for (int i = 0; i < 5; i++) {
            imei = imei + (Math.abs(r.nextInt()) % 800 + 100);
        }
        return imei;
    }

    public static void copy(final String s) {
        // Uses the android.text ClipboardManager obtained from the MainMIDlet instance, which must
        // exist; a toast then echoes the copied text in quotes.
        ClipboardManager c = (ClipboardManager)
                MainMIDlet.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
        c.setText(s);
        Toas.show("\"" + s + "\"已复制到剪贴板");

    }

    public static CharSequence paste() {
        ClipboardManager c = (ClipboardManager)
                MainMIDlet.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);

        // Returns whatever text the clipboard currently holds.
        return c.getText();
    }


    public static Bitmap creatBitmap(String url) {
        // Any failure is swallowed and gives null, so callers such as scaleBitmap(String, ...)
        // must expect null.
        Bitmap bitmap = null;
        try {
            bitmap = BitmapFactory.decodeStream(ResManager.openFileStream(url));
        } catch (Exception e) {
        }
        return bitmap;
    }

    public static Bitmap creatBitmap(int rid) {
        // Decodes an app resource id through the MainMIDlet instance's Resources.
        return BitmapFactory.decodeResource(MainMIDlet.getInstance().getResources(),
                rid);
    }

    public static Bitmap scaleBitmap(Bitmap bitmap, int w, int h) {
        // Draws the source into a new w by h ARGB bitmap through a canvas scaled by the two
        // ratios; 200 by 100 scaled to 100 by 100 uses factors 0.5 and 1. The source is left for
        // the caller to recycle.
        Bitmap ret = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(ret);

        c.scale((float) ret.getWidth() / bitmap.getWidth(),
                (float) ret.getHeight() / bitmap.getHeight());
        c.drawBitmap(bitmap, 0, 0, new Paint());
        c.save();
        return ret;
    }

    public static Bitmap scaleBitmap(String url, int w, int h) {
        // A failed load passes null, and bitmap.getWidth() then throws NullPointerException.
        return scaleBitmap(Tools.creatBitmap(url), w, h);
    }

    public static Bitmap scaleBitmap(int rid, int w, int h) {
        return scaleBitmap(Tools.creatBitmap(rid), w, h);
    }

    public static Bitmap toGrayscale(Bitmap bmpOriginal) {
        // Redraws the bitmap through a colour matrix with saturation 0, which keeps alpha and
        // removes colour.
        Bitmap bmpGrayscale = Bitmap.createBitmap(bmpOriginal.getWidth(),
                bmpOriginal.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bmpGrayscale);
        Paint paint = new Paint();
        ColorMatrix cm = new ColorMatrix();
        cm.setSaturation(0);

        ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);
        paint.setColorFilter(f);
        c.drawBitmap(bmpOriginal, 0, 0, paint);

        return bmpGrayscale;
    }

    public static int getRandom(int wed[]) {
        // Sums weights after rejecting negatives and returns a number in [0, sum); an all-zero
        // weight array makes the sum 0 and getRandom throws ArithmeticException.
        int sum = 0;
        for (int i = 0; i < wed.length; i++) {
            if (wed[i] < 0) {
                throw new IllegalArgumentException("权重必须不小于0");
            }
            sum += wed[i];
        }
        return getRandom(0, sum);
    }

    /**
     * @param wed
     * @return 返回的是所持有相对权重的索引在该数组上的索引
     */
    public static int getRandomIndex(int wed[]) {
        // Returns the first index whose running weight sum exceeds the draw: for {1, 3, 0, 2} the
        // sums are 1, 4, 4, 6, so draw 0 gives 0, draws 1 to 3 give 1 and draws 4 and 5 give 3. A
        // zero weight is never picked.
        int sum = 0;
        int rand = getRandom(wed);
        for (int i = 0; i < wed.length; i++) {
            sum += wed[i];
            if (sum > rand) {
                return i;
            }
        }
        return wed.length - 1;
    }

    public static String zip(String str) {
        String s;
        try {
            byte[] data = ZipUtil.compress(str.getBytes("utf-8"));
            // 用Base64算法把二进制数据编码成可读的字符串
            s = HBase64.encode(data);
        } catch (Exception e) {
            e.printStackTrace();
            s = null;
        }
        return s;
    }

    public static String unZip(String str) {
        String s;
        try {
            // 把可读的字符串用Base64算法解码成二进制数据
            byte[] data = ZipUtil.decompress(HBase64.decode(str));

            s = new String(data, "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
            s = null;
        }
        return s;
    }

    public static void beep() {

        Uri notification = RingtoneManager
                .getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // Plays the device's default notification sound through RingtoneManager, using the
        // MainMIDlet application context.
        Ringtone r = RingtoneManager.getRingtone(MainMIDlet.getInstance()
                .getApplicationContext(), notification);
        r.play();

    }

    public static void vibrate() {
        // Defaults to 500 milliseconds.
        vibrate(500);
    }

    /**
     * Looks up the vibrator service through the MainMIDlet instance and runs it for millisec
     * milliseconds.
     */
    public static void vibrate(long millisec) {

        ((Vibrator) MainMIDlet.getInstance().getSystemService(Context.VIBRATOR_SERVICE))
                .vibrate(millisec);
    }

    public static void fillScreen(Graphics g, int color, int alpha) {

        // setAlpha runs after setColor, so alpha (0 to 255) replaces the colour's own alpha byte:
        // BLACK with alpha 128 paints half-transparent black. The fill goes straight to g's
        // Android Canvas.
        Paint p = new Paint();
        p.setStyle(Paint.Style.FILL);
        p.setColor(color);
        p.setAlpha(alpha);
        g.getCanvas().drawRect(0, 0, 1280, 720, p);

    }

    public static void fillRect(Graphics g, int x, int y, int w, int h, int color, int alpha) {

        Paint p = new Paint();
        p.setStyle(Paint.Style.FILL);
        p.setColor(color);
        p.setAlpha(alpha);
        // Canvas.drawRect takes right and bottom edges rather than a size, hence x + w and y + h.
        g.getCanvas().drawRect(x, y, x + w, y + h, p);
    }

    public static Bitmap getFlipVBitmap(Bitmap bmp) {
        Bitmap ret = Bitmap.createBitmap(bmp.getWidth(), bmp.getHeight(),
                Bitmap.Config.ARGB_8888);
        // Copies pixel by pixel, so row j of the result takes source row height - 1 - j.
        for (int i = 0; i < bmp.getWidth(); i++) {
            for (int j = 0; j < bmp.getHeight(); j++) {
                ret.setPixel(i, j, bmp.getPixel(i, bmp.getHeight() - j - 1));

            }
        }

        return ret;
    }

    public static Bitmap getFlipHBitmap(Bitmap bmp) {
        Bitmap ret = Bitmap.createBitmap(bmp.getWidth(), bmp.getHeight(),
                Bitmap.Config.ARGB_8888);
        // Column i of the result takes source column width - 1 - i.
        for (int i = 0; i < bmp.getWidth(); i++) {
            for (int j = 0; j < bmp.getHeight(); j++) {
                ret.setPixel(i, j, bmp.getPixel(bmp.getWidth() - i - 1, j));
            }
        }
        return ret;
    }


    public static void illegalValue() {
        // Shows the toast and then always throws, so a call never returns normally.
        Toas.show("请不要非法修改内存!");
        throw new IllegalArgumentException("你想死啊");
    }

    public static Bitmap[] creatBitmap(String[] res) {
        // Slots stay null where a path fails to load; the two-dimensional overload keeps each
        // row's own length.
        Bitmap bmp[] = new Bitmap[res.length];
        for (int i = 0; i < bmp.length; i++) {
            bmp[i] = creatBitmap(res[i]);
        }
        return bmp;
    }

    public static Bitmap[][] creatBitmap(String[][] res) {
        Bitmap bmp[][] = new Bitmap[res.length][];
        for (int i = 0; i < bmp.length; i++) {
            bmp[i] = creatBitmap(res[i]);
        }
        return bmp;
    }

    public static void removeBitmap(Bitmap bmp[]) {
        // Recycles each non-null bitmap and nulls its slot in the caller's array; the caller's
        // array itself stays reachable, and only its slots are cleared.
        if (bmp != null) {
            for (int i = 0; i < bmp.length; i++) {
                if (bmp[i] != null) {
                    bmp[i].recycle();
                    bmp[i] = null;
                }
            }
            bmp = null;
        }
    }

    public static void removeBitmap(Bitmap[][] bmp) {
        if (bmp != null) {
            for (int i = 0; i < bmp.length; i++) {
                if (bmp[i] != null) {
                    // Recycles every row through the one-dimensional overload and then clears that
                    // row's slot.
                    removeBitmap(bmp[i]);
                    bmp[i] = null;
                }
            }
            bmp = null;
        }
    }

}
