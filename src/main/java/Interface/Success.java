/*
 * Achievements screen: a scrollable list of nine achievements with their conditions and completion
 * state. Init registers the screen for touches, loads bitmaps, sets the scroll bounds and counts
 * completed entries. Logic checks MainData and live game state, sets Success_ok flags once each
 * and posts prompts. Draw first applies drag or inertia scrolling to yOffset, then draws the
 * background, the clipped list, the arrows, the return button and the completed count. Free
 * releases bitmaps and clears the touch dispatcher.
 */
package Interface;

import Body.GameButton;
import Body.GameButtonListener;
import Body.TouchDispatcher;

import Data.MainData;
import Data.Sheep_Data;
import Data.Wolf_Data;

import DalroVel.DrawK;
import DalroVel.ImageCreat;
import DalroVel.Tools;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.KeyEvent;

import com.selsavan.ymmlxj.R;

import function.HInt;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.ResManager;

import main.MainCanvas;

import module.Fraction;
import module.RoundRect;

import scene.DCharacter;

/*
 * 成就
 */
public class Success implements TouchInterface {
    /**
     * Scroll offset of the list, kept between yOffset_MAX_VALUE and 0 by setOffY(int).
     */
    private int yOffset;

    /**
     * MAX is the most negative offset: 9 rows of 116 in a 470 clip gives -1044+470 = -574.
     */
    private int yOffset_MAX_VALUE, yOffset_MIN_VALUE;
    public MainCanvas mc;

    private Bitmap bmp_up, bmp_down;

    public Image bj1;
    public RoundRect rect;
    public DCharacter jiantou[];// 箭头
    public Image img_bj15;

    // 新属性
    public int state;
    /**
     * Kept in the range 0 to 1 by Keycode.
     */
    public int button_y;
    private Bitmap bmp_已完成, bmp_未完成, bmp_已完成icon;
    private Fraction fraction;
    public DrawK dk;
    public GameButton fanhui;
    /**
     * Counted only in Init, so achievements earned later by Logic do not show until Init runs
     * again.
     */
    private int success_num;
    /**
     * Pixels a press must move vertically before it counts as a drag.
     */
    private final int drag_minValue = 10;
    private boolean onTouch, draged;

    /**
     * Scroll offset captured at touchDown; drags are measured relative to it.
     */
    private int logYOffset;

    private int dragingYOffset;
    /**
     * logY is the press position; lastY is the previous move position, where 0 means no move has
     * been seen yet.
     */
    private int logY, lastY;
    private int ySpeed;


    /**
     * Keeps scrolling after release by ySpeed per frame. Positive speed decays by 2 and negative
     * by 1. An odd positive speed passes zero, for example 3 to 1 to -1 to 0, and steps back one
     * pixel.
     */
    private void inertiaMove() {
        if (!draged || onTouch || ySpeed == 0)
            return;

        setOffY(yOffset + ySpeed);

        if (ySpeed > 0)
            ySpeed -= 2;

        else if (ySpeed < 0)
            ySpeed += 1;

    }

    private Bitmap bmp_成就, bmp_获取方式;

    /**
     * Holds MainData.getYangZuShenShi(), compared against 56 in Logic.
     */
    public int tianfu_shangxian;
    // 天赋需求方法
    public int[][] tianfu_xuqiu = {{1, 3, 4, 6}, {1, 3, 4, 6},
            {1, 3, 4, 6}, {1, 3, 4, 6}};
    // 成就名称
    public String[] chengjiu_name = {"装备是我的生命", "我们是梦之队",
            "我比族长还聪明", "我的爸爸又飞了", "好伙伴", "敢问路在何方",
            "站着才是英雄", "你欺狼太甚", "我爱“羊咩咩历险记”"};
    // 成就获得方法
    public String[] chengjiu_fangfa = {
            "集齐10件装备及6套时装后获得。",
            "集齐5只羊羊后获得。",
            "获得全部羊族奖章后获得。",
            "累计击杀灰太狼20次后获得。",
            "在第3、9、16关分别召唤熊来战斗后获得。",
            "累计建造30个陷阱后获得。",
            " 在第17关中，保证在10波狼前50%以上血并通关。",
            "完成所有关卡后获得。",
            "集齐前9个称号后获得。"

    };

    public int Loop_Success;

    /**
     * The list clip is the 912x470 rectangle at (172,130), with rows 116 high.
     */
    private final int startX = 172;
    private final int startY = 130;
    private final int clipW = 912;
    private final int lineH = 116;
    private final int clipH = 470;

    public Success(MainCanvas mc) {
        this.mc = mc;
    }

    public void Init() {

        // Registers this screen so touchDown, touchMove and touchUp receive input.
        TouchDispatcher.getInstance().registerWithTouchInterface(this);

        // Scroll caps: the top cap is scaled to 922x58 and the bottom cap is its vertical flip.
        bmp_up = Tools.scaleBitmap(R.drawable.ui_up, 922, 58);
        bmp_down = Tools.getFlipVBitmap(bmp_up);

        // 新加载图片
        dk = new DrawK();
        dk.bg.setTitle("b17.png");
        bmp_成就 = Tools.creatBitmap("/p19.png");
        bmp_获取方式 = Tools.creatBitmap("/p20.png");
        bmp_已完成 = Tools.creatBitmap("/p50.png");
        bmp_未完成 = Tools.creatBitmap("/p51.png");
        bmp_已完成icon = Tools.creatBitmap("dacheng.png");
        button_y = 0;
        fraction = new Fraction();

        // The return button sits at (888, 642); releasing it calls process_set(-5).
        fanhui = GameButton.createWithDefault(888,
                720 - 63 - 15);
        fanhui.addSubImage("/d2.png");
        fanhui.addButtonListener(new GameButtonListener() {

            @Override
            public boolean buttonTouchUp(GameButton button) {
                mc.process_set(-5);
                return false;
            }

            @Override
            public boolean buttonTouchDown(GameButton button) {
                return false;
            }

            @Override
            public boolean buttonTouchMove(GameButton button) {
                return false;
            }
        });

        bj1 = ImageCreat.createImage("/m48.png");
        // Row background sized to one full row of the clip.
        rect = RoundRect.makeDefault(0, 0, clipW, lineH);
        jiantou = new DCharacter[2];// 为箭头
        for (int i = 0; i < jiantou.length; i++) {
            jiantou[i] = new DCharacter(
                    ResManager.getDAnimat("/j1.role", 0));
            // Direction 0 and 1 give the up and down arrows.
            jiantou[i].setDire((byte) i);
        }

        // 成就背景图片
        img_bj15 = ImageCreat.createImage("/m48.png");

        yOffset = 0;
        yOffset_MIN_VALUE = 0;
        // Negative bound: the list may move up by the part of its height that exceeds the clip.
        yOffset_MAX_VALUE = -this.chengjiu_name.length * lineH
                + clipH;

        success_num = 0;
        // Counts flags equal to 1; any other value is treated as not completed.
        for (int i = 0; i < MainData.Success_ok.length; i++) {
            if (MainData.Success_ok[i].getValue() == 1) {
                success_num++;
            }
        }

    }

    // 全为1判断
    public boolean aaa(int[] array) {
        for (int i = 0; i < array.length; i++)
            if (array[i] != 1)
                return false;
        return true;
    }

    /**
     * Same check as aaa: true when every element is 1, including for an empty array.
     */
    public boolean bbb(int[] array) {
        for (int i = 0; i < array.length; i++)
            if (array[i] != 1)
                return false;
        return true;
    }

    /**
     * Two-dimensional form: returns false at the first element of any row that is not 1.
     */
    public boolean ccc(int[][] array) {
        for (int i = 0; i < array.length; i++) {
            for (int j = 0; j < array[i].length; j++) {
                if (array[i][j] != 1)
                    return false;
            }
        }
        return true;
    }

    /**
     * Each block first checks that its flag is still 0, so an achievement is set and prompted at
     * most once. The bear_num blocks only record that a bear was summoned on levels 2, 10 and 19,
     * and post no prompt. Success_ok[4] then needs all of them.
     */
    public void Logic() { // 逻辑
        // 装备是我的命
        if (MainData.Success_ok[0].getValue() == 0
                && chengjiu1(MainData.Equipment_one)
                && chengjiu1(MainData.Equipment_two)) {
            MainData.Success_ok[0].setValue(1);
            this.mc.gamebody.promptAll.addPro(2, "获得成就：装备是我的生命");
        }
        // 我们是梦之队
        if (MainData.Success_ok[1].getValue() == 0
                && MainData.LevelPass.getValue() > 4
                && MainData.Sheep_Buy_Ku
                && MainData.Sheep_Buy_Li
                && MainData.Sheep_Buy_Mei
                && MainData.Sheep_Buy_Pang) {
            MainData.Success_ok[1].setValue(1);
            this.mc.gamebody.promptAll.addPro(2, "获得成就：我们是梦之队");
        }
        // 我比族长还聪明
        if (MainData.Success_ok[2].getValue() == 0) {
            // Cached in tianfu_shangxian; 56 or more completes this achievement.
            tianfu_shangxian = MainData.getYangZuShenShi();
            if (tianfu_shangxian >= 56) {
                MainData.Success_ok[2].setValue(1);
                this.mc.gamebody.promptAll.addPro(2, "获得成就：我比族长还聪明");
            }
        }
        // 我的爸爸又飞了
        if (MainData.Success_ok[3].getValue() == 0
                && (Wolf_Data.HDL_DEAD >= 20)) {
            MainData.Success_ok[3].setValue(1);
            this.mc.gamebody.promptAll.addPro(2, "获得成就：我的爸爸又飞了");
        }
        // 召唤小熊0
        if (MainData.bear_num[0].getValue() == 0
                && MainData.Level.getValue() == 2
                && this.mc.gamebody != null
                && this.mc.gamebody.player != null
                && this.mc.gamebody.player.isBear) {

            MainData.bear_num[0].setValue(1);
        }
        // 召唤小熊1
        if (MainData.bear_num[1].getValue() == 0
                && MainData.Level.getValue() == 10
                && this.mc.gamebody != null
                && this.mc.gamebody.player != null
                && this.mc.gamebody.player.isBear) {
            MainData.bear_num[1].setValue(1);
        }
        // 召唤小熊2
        if (MainData.bear_num[2].getValue() == 0
                && MainData.Level.getValue() == 19
                && this.mc.gamebody != null
                && this.mc.gamebody.player != null
                && this.mc.gamebody.player.isBear) {
            MainData.bear_num[2].setValue(1);
        }
        // 好伙伴
        if (MainData.Success_ok[4].getValue() == 0
                && chengjiu1(MainData.bear_num)) {
            MainData.Success_ok[4].setValue(1);
            this.mc.gamebody.promptAll.addPro(2, "获得成就：好伙伴");
        }
        // 敢问路在何方
        if (MainData.Success_ok[5].getValue() == 0
                && Sheep_Data.Snare_Num >= 30) {
            MainData.Success_ok[5].setValue(1);
            this.mc.gamebody.promptAll.addPro(2, "获得成就：敢问路在何方");
        }
        // 站着才是英雄
        if (MainData.Success_ok[6].getValue() == 0
                && MainData.Level.getValue() == 21
                && this.mc.gamebody.player.HPpresent() > 50
                && this.mc.gamebody.wolf.time_i == 10
                && this.mc.gamebody.wolf.isCome) {
            MainData.Success_ok[6].setValue(1);
            this.mc.gamebody.promptAll.addPro(2, "获得成就：站着才是英雄");
        }
        // 你欺狼太甚
        if (MainData.Success_ok[7].getValue() == 0
                && MainData.LevelPass.getValue() >= 22) {
            MainData.Success_ok[7].setValue(1);
            this.mc.gamebody.promptAll.addPro(2, "获得成就：你欺狼太甚");
        }
        // 我爱”羊咩咩历险记“
        if (MainData.Success_ok[8].getValue() == 0
                && chengjiu10(MainData.Success_ok)) {
            MainData.Success_ok[8].setValue(1);
            this.mc.gamebody.promptAll.addPro(2, "获得成就： 我爱”羊咩咩历险记“");
        }
    }

    public void Draw(Graphics g) {
        // Updates scrolling before drawing so the frame shows the new offset.
        run();
        drawBackground(g);
        drawContent(g);
        drawArrows(g);

        // 绘制按钮
        fanhui.Draw(g);
        // Completed label and a success_num / 9 fraction below the list.
        g.drawImage(bmp_已完成, 175 + 195, 525 + 100 + 1);
        // 已完成的成就个数
        fraction.draw(g, 175 + 335, 525 + 100 + 3, success_num,
                this.chengjiu_name.length);
    }

    private void drawBackground(Graphics g) {
        Tools.fillScreen(g, Color.BLACK);
        dk.drawBackGround(g);

        // Translucent dark panel, alpha 180, behind the list area.
        Tools.fillRect(g, startX - 10, startY - 5, clipW + 215, clipH + 137,
                0xff160300, 180);

    }

    private void run() {
        setOffY();
        inertiaMove();
    }

    // 箭头
    private void drawArrows(Graphics g) {
        // Each arrow hides once the list reaches that end of its range.
        if (yOffset != yOffset_MIN_VALUE)
            jiantou[0].draw(g, 600, 70);
        if (yOffset != yOffset_MAX_VALUE)
            jiantou[1].draw(g, 600, 556);
    }

    private void drawContent(Graphics g) {


        final int tempLeftX = 162 + 10;
        final int tempTopY = 10;
        g.setClip(this.startX, this.startY, this.clipW, this.clipH);
        int startLine = Math.abs(yOffset) / lineH;
        int endLine = startLine + 4 + 2;
        if (endLine > this.chengjiu_name.length)
            endLine = this.chengjiu_name.length;

        g.setClip(this.startX, this.startY, this.clipW, this.clipH);
        for (int i = 0; i < chengjiu_name.length; i++) {
            // Row i's top is yOffset+130+i*116, so at yOffset -116 row 1 sits at the clip top. The
            // condition text sits 34 px lower, and the status icons are centred 58 px down, at
            // mid-row.
            rect.draw(g, tempLeftX, this.yOffset + startY + i * lineH);
            g.drawImage(bmp_成就, tempLeftX + 20, this.yOffset + startY + i * lineH
                    + tempTopY, 0);
            Tools.drawString(g, chengjiu_name[i], tempLeftX + 190,
                    this.yOffset + startY + i * lineH + tempTopY, 20, 30, 0x592D0F);
            g.drawImage(bmp_获取方式, tempLeftX + 20, this.yOffset + 164 + i * lineH
                    + tempTopY);
            Tools.drawString(g, chengjiu_fangfa[i],
                    tempLeftX + 190, this.yOffset + 164 + i * lineH + tempTopY, 520,
                    25, 0x592D0F, 30, false, 0);
            if (MainData.Success_ok[i].getValue() == 1) {
                g.drawImage(bmp_已完成icon, tempLeftX + 820,
                        this.yOffset + startY + i * lineH + 58 - bmp_已完成icon.getHeight() / 2);
                g.drawImage(bmp_已完成, tempLeftX + 726,
                        this.yOffset + startY + i * lineH + 58 - bmp_已完成.getHeight() / 2);
            } else {
                g.drawImage(bmp_未完成, tempLeftX + 726,
                        this.yOffset + startY + i * lineH + 58 - bmp_未完成.getHeight() / 2);
            }
        }

        // 卷轴
        int tmpy = startY - bmp_up.getHeight() - yOffset;
        // The top cap starts 58 px above the clip, where it is hidden, and slides down as the list
        // scrolls. At yOffset -58 it reaches 130 and stops there.
        if (tmpy > startY)
            tmpy = startY;
        g.drawImage(bmp_up, startX - 10, tmpy);
        // The bottom cap stays at 542 until the end of the list nears, then slides down. At
        // yOffset -574 it reaches 600, just below the clip.
        tmpy = yOffset_MAX_VALUE + startY + clipH - yOffset;
        if (tmpy < startY + clipH - bmp_down.getHeight()) {
            tmpy = startY + clipH - bmp_down.getHeight();
        }
        g.drawImage(bmp_down, startX - 10, tmpy);

        // Clipping is cleared so the scrollbar outside the list area is visible.
        Tools.noClip(g);

        Tools.drawRect(g, startX + clipW + 10, startY - 1, 9, clipH - 1,
                0xffffffff);

        // Total list height of 1044 scales the thumb: its height is 470*470/1044-4 = 207. At
        // yOffset -574 its top is at 130+258+1 = 389.
        int th = this.chengjiu_name.length * lineH;
        Tools.fillRect(g, startX + clipW + 12, startY - yOffset * clipH / th - 4
                + 5, 5, clipH * clipH / th - 4, 0xffffffff);
    }

    public void Keycode(int key) {
        switch (key) {
            case KeyEvent.KEYCODE_BACK:
                // Back key switches to process 3; up and down move button_y within 0 to 1.
                mc.process_set(3);
                break;
            case KeyEvent.KEYCODE_DPAD_UP:

                if (button_y > 0) {
                    button_y--;
                }
                break;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                // 自增
                if (button_y < 1) {
                    button_y++;
                }
                break;
        }

    }

    public void Free() {

        // Clears every registered touch interface, not only this screen.
        TouchDispatcher.getInstance().clearAllTouchInterface();

        bmp_down.recycle();
        bmp_down = null;
        bmp_up.recycle();
        bmp_up = null;

        bmp_未完成.recycle();
        bmp_未完成 = null;
        bmp_已完成icon.recycle();
        bmp_已完成icon = null;
        bmp_已完成.recycle();
        bmp_已完成 = null;
        bmp_成就.recycle();
        bmp_成就 = null;
        bmp_获取方式.recycle();
        bmp_获取方式 = null;
        dk.Free();
        dk = null;
        rect.free();
        rect = null;
        fraction.free();
        fraction = null;

    }

    /**
     * True when no element is 0; an empty array gives true.
     */
    public boolean chengjiu1(HInt[] t) {
        for (int i = 0; i < t.length; i++) {
            if (t[i].getValue() == 0)
                return false;
        }

        return true;
    }

    public boolean chengjiu10(HInt[] t) {
        // Stops one short of the end, so the last element is ignored.
        for (int i = 0; i < t.length - 1; i++) {
            if (t[i].getValue() == 0)
                return false;
        }

        return true;
    }

    /**
     * Sums the first num values of row k, so chongdian(0,3) = 1+3+4 = 8. A num of zero or less
     * gives 0, and num above 4 throws ArrayIndexOutOfBoundsException.
     */
    public int chongdian(int k, int num) {
        int n = 0;
        if (num > 0) {
            for (int i = 0; i < num; i++) {
                n += tianfu_xuqiu[k][i];
            }
            return n;
        } else
            return 0;
    }

    /*
     * 底卷轴栏偏移量
     */
    private void setOffY() {

        // Follows the finger only while pressed and after the drag threshold is passed.
        if (onTouch && draged) {
            setOffY(dragingYOffset);
        }

    }

    private void setOffY(int offy) {
        // Clamps into the range, so with MAX -574 an offset of -600 becomes -574 and 20 becomes 0.
        if (offy > yOffset_MIN_VALUE) {
            offy = yOffset_MIN_VALUE;

        } else if (offy < yOffset_MAX_VALUE) {
            offy = yOffset_MAX_VALUE;

        }
        yOffset = offy;
    }

    @Override
    public boolean touchUp(int x, int y) {
        // Clears the anchors but leaves draged and ySpeed as they are, so inertiaMove carries on
        // after a real drag.
        lastY = 0;

        logYOffset = 0;
        logY = 0;

        if (!draged && onTouch)
            draged = false;

        onTouch = false;

        return false;
    }

    @Override
    public boolean touchMove(int x, int y) {
        if (draged) {
            // New offset is the start offset plus the finger travel since the press.
            dragingYOffset = logYOffset - logY + y;

            if (lastY != 0)
                ySpeed = y - lastY >> 1;

            lastY = y;

        } else if (Math.abs(y - logY) > drag_minValue)
            draged = true;

        return false;
    }

    @Override
    public boolean touchDown(int x, int y) {
        logY = y;
        logYOffset = yOffset;
        // logY equals y here, so this is just the current offset.
        dragingYOffset = logYOffset + logY - y;

        draged = false;
        onTouch = true;

        return false;
    }

    @Override
    public int getTouchLevel() {
        // Always reports touch level 0.
        return 0;
    }

    @Override
    public void drawClipRect(Graphics g) {
    }
}
