/*
 * Implements a store screen on top of SheepList: for the focused sheep it draws two equipment
 * panels when have(getFocus()) is true, and otherwise draws a plain fill plus a buy button. Draw
 * calls Logic every frame. Logic checks game counters and sets an Equipment_*_can flag for each
 * item whose condition is met, and each flag stops its reward from firing again. Init loads the
 * bitmaps and buttons that Draw uses, and Free releases them. The static showDialog flag carries a
 * request from onJumpToCharge to the next Init, which reopens the buy dialog.
 */
package Interface;

import Body.GameButton;
import Body.GameButtonListener;

import Data.MainData;
import Data.Sheep_Data;

import DalroVel.Tools;

import android.graphics.Bitmap;

import javax.microedition.lcdui.Graphics;

import main.MainCanvas;

import module.SheepList;

public class A_Store extends SheepList {
    private GameButton btn_back,buy;
    /**
     * Rows are indexed by the focus index with no bounds check, so there must be a row for every
     * focus value. drawBuff draws the four columns in order beside the four label images.
     */
    public String str_buff1[][] = {
        { "羊咩咩的猎豹球鞋", "历代球王相传的宝物。",
                "在第1关使用羊咩咩击杀5只小灰狼。", "攻击力+100 生命+100 防御力+50", },
        { "羊咪咪的美容秘籍", "爱美是女人的天性。",
                "使用羊咩咩成功安置3个炸弹。", "攻击力+100  生命值+100  幸运值+50", },
        { "羊嘟嘟的鹅绒枕头", "舒适的枕头可以让你迅速进入梦乡。",
                "使用羊咪咪特殊技能魅惑10只狼。", "攻击力+100 生命+100 防御力+50", },
        { "羊帅帅的运动饮料", "困了，累了，喝羊帅帅的运动饮料。",
                "使用羊嘟嘟在第10关建造2个鸡蛋发射器。", "攻击力+100 生命+100 建造+50", },
        { "羊酷酷的练功背心", "李小龙的招牌服装，值得收藏。",
                "使用羊帅帅，在第13关，保证前3波敌人进攻时，避免基地损失生命。", "攻击力+100 生命+100 防御力+50", }, };
    /**
     * Second-panel text, laid out the same way as str_buff1 and indexed by the same focus.
     */
    public String str_buff2[][] = {
        { "羊咩咩的运动护腕", "名牌护腕可以使腕力倍增。",
                "在第5关使用羊咩咩击杀20只小灰狼", "攻击力+100  生命值+200 防御力+100", },
        { "羊咪咪的水晶魔戒", "传说具有神奇魔力的戒指。",
                "使用羊咪咪采集水晶资源时，暴击时有几率获得该装备。", "攻击力+100  生命值+250 幸运值+50", },
        { "羊嘟嘟的平底锅", "可以用来煎出香喷喷食物的平底锅。",
                "使用羊嘟嘟在第12关，使用流星火雨击败1只海盗船长。", "攻击力+200 生命+100 防御力+100", },
        { "羊帅帅的玄铁铲", "用玄铁打造，削铁如泥。",
                "使用羊帅帅在第14关，只建造3个防御塔坚守13波敌人的进攻。", "攻击力+100 生命+200 建造+100", },
        { "羊酷酷的双节棍", "我只有双节棍，呼呼哈嘿。",
                "使用羊酷酷在第16关建造8个陷阱。", "攻击力+100 生命+200 防御力+100", }, };
    /**
     * Index i labels the i-th string of a panel row. All four entries are used by drawBuff.
     */
    public String str_label[] = { "p41.png", "p42.png", "p43.png", "p44.png" };
    /**
     * Index [focus][0] is the icon for the first panel and [focus][1] is the icon for the second.
     */
    public String srt_buffIcon[][] = { { "liebaoqiuxie.png", "yundonghuwan.png", },
            { "meirongmiji.png", "shuijingmojie.png" }, { "erongzhentou.png", "pingdiguo.png", },
            { "yundongyinliao.png", "xuantiechan.png" }, { "liangongbeixin.png", "shuangjiegun.png" }, };

    private Bitmap bmp_icon[][], bmp_label[];
    /**
     * Static, so the request survives a Free followed by Init on a new instance.
     */
    public static boolean showDialog = false;

    public A_Store(MainCanvas mc) {
        super(mc);
        // Moves the inherited list top up by 10 and the sheep name top up by 40.
        SHEEP_LIST_TOP -= 10;
        SHEEP_NAME_TOP -= 40;
        setTitle("b9.png");
    }

    @Override
    public void onSheepFocusChanged(int newSheepFocus) {
    }

    @Override
    public void KeyCode(int keyCode) {

    }

    @Override
    public void goBack() {
        // Leaving the store switches the adjust process to OUTER.
        mc.adjust.process_set(Adjust.OUTER);
    }

    @Override
    public void Init() {
        super.Init();
        // Both bitmap sets stay loaded until Free removes them.
        bmp_label = Tools.creatBitmap(str_label);
        bmp_icon = Tools.creatBitmap(srt_buffIcon);

        addSheepTouchListener();

        // A touch-up on back calls goBack and returns true to show the touch was handled.
        btn_back = GameButton.createWithDefault(950, 650);
        btn_back.addSubImage("/d2.png");
        btn_back.addButtonListener(new GameButtonListener() {

            @Override
            public boolean buttonTouchUp(GameButton button) {
                goBack();
                return true;
            }

            @Override
            public boolean buttonTouchMove(GameButton button) {
                return false;
            }

            @Override
            public boolean buttonTouchDown(GameButton button) {
                return false;
            }
        });

        buy = GameButton.createWithDefault(100, 642);
        buy.addSubImage("/f46.png");
        buy.addButtonListener(new GameButtonListener() {

            @Override
            public boolean buttonTouchUp(GameButton button) {
                // Opens the buy dialog only for a sheep not yet owned. For an owned sheep it
                // returns false and does nothing else.
                if (!have(getFocus())) {
                    showDialogForBuySheep();
                    return true;
                }
                return false;
            }

            @Override
            public boolean buttonTouchMove(GameButton button) {
                return false;
            }

            @Override
            public boolean buttonTouchDown(GameButton button) {
                return false;
            }
        });

        // set by onJumpToCharge: reopen the buy dialog
        if (showDialog == true) {
            // The flag is cleared first so that one charge request reopens the dialog only once,
            // and the focus is reset before the dialog is shown.
            showDialog = false;
            resetFocusToLog();
            showDialogForBuySheep();
        }
    }

    @Override
    public void Draw(Graphics g) {
        // Unlock checks run once per frame, before anything is drawn.
        Logic();
        super.Draw(g);

        if (have(getFocus())) {
            drawBuffs(g);
        }else{
            fillRect(g);
        }

        // The buy button is drawn only when the sheep is not owned, matching the test in its touch
        // listener. The back button is drawn last, so it sits on top.
        if (!have(getFocus())) {
            buy.Draw(g);
        }
        btn_back.Draw(g);
    }

    private void drawBuffs(Graphics g) {
        // The panels are 184 high and sit at y 280 and 466, which leaves a 2-pixel gap between
        // them.
        drawBuff(g, 210, 280, str_buff1[getFocus()], bmp_icon[getFocus()][0]);
        drawBuff(g, 210, 466, str_buff2[getFocus()], bmp_icon[getFocus()][1]);
    }

    /**
     * Draws an 874x184 frame with the icon inset at (42,35) and text rows spaced 33 apart. For
     * y=280 the labels land at 291, 324, 357 and 423. Row 3 is skipped, so the fourth label sits
     * at 4*33, and the third string uses the drawString overload that takes extra size arguments.
     */
    private void drawBuff(Graphics g, int x, int y, String[] buffexplain, Bitmap icon) {
        // frame all
        fillRect(g, x, y, 874, 184);
        Tools.drawImage(g, icon, x + 42, y + 35, Graphics.TOP | Graphics.LEFT);
        // Draws the first two rows: the label goes at x+152 and the string at x+273, one pixel
        // higher than the label.
        for (int i = 0; i < 2; i++) {
            Tools.drawImage(g, bmp_label[i], x + 152, y + 11 + i * 33, Graphics.TOP | Graphics.LEFT);
            Tools.drawString(g, buffexplain[i], x + 273, y + 10 + i * 33, Graphics.TOP | Graphics.LEFT, 30,
                    0x380800);
        }
        Tools.drawImage(g, bmp_label[2], x + 152, y + 11 + 2 * 33, Graphics.TOP | Graphics.LEFT);
        Tools.drawString(g, buffexplain[2], x + 273, y + 10 + 2 * 33, 560, 33, 0x380800, 30, false, 0);

        Tools.drawImage(g, bmp_label[3], x + 152, y + 11 + 4 * 33, Graphics.TOP | Graphics.LEFT);
        Tools.drawString(g, buffexplain[3], x + 273, y + 10 + 4 * 33, Graphics.TOP | Graphics.LEFT, 30, 0x380800);
    }

    @Override
    public void drawBackGround(Graphics g) {
        super.drawBackGround(g);
    }

    @Override
    public void Logic() {

        super.Logic();
        // Every block follows the same pattern: the item is unowned (value 0), its counter reaches
        // the threshold, and its _can flag is still 0. Setting _can to 1 makes the third test fail
        // on later frames. addHuoDe receives 0 for Equipment_one or 1 for Equipment_two, plus the
        // item index. Example: yangmiemie_zb[0] reaching 5 sets Equipment_one_can[0] to 1 and
        // calls addHuoDe(0,0) once.
        if (MainData.Equipment_one[0].getValue() == 0 && Sheep_Data.yangmiemie_zb[0] >= 5
                && MainData.Equipment_one_can[0].getValue() == 0) {
            MainData.Equipment_one_can[0].setValue(1);
            mc.gamebody.addHuoDe(0, 0);
            mc.gamebody.promptAll.addPro(2, "发现贵重品，过关后获得!");
        }
        if (MainData.Equipment_two[0].getValue() == 0 && Sheep_Data.yangmiemie_zb[1] >= 20
                && MainData.Equipment_two_can[0].getValue() == 0) {
            MainData.Equipment_two_can[0].setValue(1);
            mc.gamebody.addHuoDe(1, 0);
            mc.gamebody.promptAll.addPro(2, "发现贵重品，过关后获得!");
        }
        if (MainData.Equipment_one[1].getValue() == 0 && Sheep_Data.zhalang_num >= 3
                && MainData.Equipment_one_can[1].getValue() == 0) {
            MainData.Equipment_one_can[1].setValue(1);
            mc.gamebody.addHuoDe(0, 1);
            mc.gamebody.promptAll.addPro(2, "发现贵重品，过关后获得!");
        }
        if (MainData.Equipment_one[2].getValue() == 0 && Sheep_Data.meihuo_num >= 10
                && MainData.Equipment_one_can[2].getValue() == 0) {
            MainData.Equipment_one_can[2].setValue(1);
            mc.gamebody.addHuoDe(0, 2);
            mc.gamebody.promptAll.addPro(2, "发现贵重品，过关后获得!");
        }
        if (MainData.Equipment_two[2].getValue() == 0 && Sheep_Data.huoyu >= 1
                && MainData.Equipment_two_can[2].getValue() == 0) {
            MainData.Equipment_two_can[2].setValue(1);
            mc.gamebody.addHuoDe(1, 2);
            mc.gamebody.promptAll.addPro(2, "发现贵重品，过关后获得!");
        }
        if (MainData.Equipment_one[3].getValue() == 0 && Sheep_Data.towerQH_num >= 2
                && MainData.Equipment_one_can[3].getValue() == 0) {
            MainData.Equipment_one_can[3].setValue(1);
            mc.gamebody.addHuoDe(0, 3);
            mc.gamebody.promptAll.addPro(2, "发现贵重品，过关后获得!");
        }

        // All conditions must hold in the same frame: level 17, player State 3, at most 3 towers,
        // wolf.time_i at 13 and isCome true.
        if (MainData.Equipment_two[3].getValue() == 0 && MainData.Level.getValue() == 17
                && mc.gamebody.player.State == 3 && Sheep_Data.tower_num <= 3 && mc.gamebody.wolf.time_i == 13
                && mc.gamebody.wolf.isCome && MainData.Equipment_two_can[3].getValue() == 0) {
            MainData.Equipment_two_can[3].setValue(1);
            mc.gamebody.addHuoDe(1, 3);
            mc.gamebody.promptAll.addPro(2, "发现贵重品，过关后获得!");
        }

        // Requires level 15, player State 3, wolf.time_i at 3 with isCome true, and base HP still
        // equal to MAXHP.
        if (MainData.Equipment_one[4].getValue() == 0 && mc.gamebody.player.State == 3 && MainData.Level.getValue() == 15
                && mc.gamebody.wolf.time_i == 3 && mc.gamebody.wolf.isCome
                && mc.gamebody.base.HP.equal(mc.gamebody.base.MAXHP) && MainData.Equipment_one_can[4].getValue() == 0) {
            MainData.Equipment_one_can[4].setValue(1);
            mc.gamebody.addHuoDe(0, 4);
            mc.gamebody.promptAll.addPro(2, "发现贵重品，过关后获得!");
        }

        // Only the mine count is tested, with no level check.
        if (MainData.Equipment_two[4].getValue() == 0 && Sheep_Data.mine_num >= 8
                && MainData.Equipment_two_can[4].getValue() == 0) {
            MainData.Equipment_two_can[4].setValue(1);
            mc.gamebody.addHuoDe(1, 4);
            mc.gamebody.promptAll.addPro(2, "发现贵重品，过关后获得!");
        }
    }

    @Override
    public void Free() {
        // The buttons are nulled, so Init has to run again before the next Draw.
        removeTouchListener();

        super.Free();
        btn_back.free();
        btn_back = null;
        buy.free();
        buy = null;

        Tools.removeBitmap(bmp_label);
        Tools.removeBitmap(bmp_icon);
    }

    @Override
    public void onJumpToCharge() {
        // Only records the request. The dialog reopens when Init next runs.
        showDialog = true;
    }
}
