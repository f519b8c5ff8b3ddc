/*
 * Runs the level-select map: 22 level buttons at fixed coordinates, a return button, a character
 * marking the selected level and a gift box. Init must run before Draw, Keycode or free, since it
 * loads every image and builds the buttons and the box. Taps and keys rewrite MainData.Level, and
 * their checks against MainData.LevelPass refuse moves to buttons with a higher index. Confirming
 * a level switches the canvas process to 13 for indices 4, 8, 12, 16 and 20, and to 14 otherwise.
 * Draw reads the same shared MainData values each frame.
 */
package Interface;

import Body.GameButton;
import Body.GameButtonListener;
import Body.TouchDispatcher;

import Data.MainData;

import DalroVel.DrawK;
import DalroVel.DrawNumber;
import DalroVel.ImageCreat;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.ResManager;

import main.MainCanvas;

import module.GiftBox;

import scene.DCharacter;

/**
 * The public image and button fields are filled in Init and stay null until it runs.
 */
public class ChooseLevel {
    /**
     * 闯关
     */
    public static final int ChooseLevel = 0;
    // 主类
    public MainCanvas mc;
    // 地图圖片
    public Image board;
    // 返回
    public GameButton fanhui;
    // 三张关卡棋子
    public Image qizi1, qizi2, qizi3;
    // 线条地图
    public Image shapan1;
    public Image shapan2;
    public Image shapan3;
    public Image shapan4, shapan5, shapan6, shapan7, shapanBg1, shapanBg2;
    public Image s1;
    // 角色
    public DCharacter character;
    // 数字框
    public Image shuzikuang1;
    public Image shuzikuang2;
    // 数字
    public Image shuzi;
    // 隐藏关
    public Image yincangguan;

    // 关卡界面按钮
    public GameButton[] qiziBtn;
    // 进入关卡按钮设置
    public int button_x, button_y;

    public DrawK dk;
    public int b_y;
    public boolean isLastlevel;
    // 礼包
    private GiftBox box;
    // 22个棋子的坐标

    public static final int[][] QiZi = {{200, 360}, {305, 401}, {405, 350}, {510, 394}, {97, 383}, {159, 240},
            {269, 236}, {363, 220}, {465, 180}, {605, 230}, {706, 245}, {780, 313}, {645, 389}, {544, 129}, {744, 140},
            {977, 190}, {320, 70}, {900, 268}, {833, 410}, {967, 435}, {1061, 361}, {227, 486}};
    // 22关具体关数
    public int[] levelInfo = {1, 2, 3, 4, 1, 5, 6, 7,

            2, 8, 9, 10,

            3, 11, 12, 13,

            4, 14, 15, 16,

            5, 17};

    /**
     * Stores the canvas used for screen switches and screen size and creates dk. No images are
     * loaded here.
     */
    public ChooseLevel(MainCanvas mc) {
        this.mc = mc;
        dk = new DrawK();
    }

    // 图片和数据初化
    public void Init() {

        // Derives a column and row for the next level, LevelPass + 1, on a four-wide grid; a
        // multiple of four lands in the last column of the previous row. LevelPass 5 gives 6 % 4 =
        // 2, so button_x is 1 and button_y is 1. LevelPass 7 gives 8 % 4 = 0, so button_x is 3 and
        // button_y is 1.
        if ((MainData.LevelPass.getValue() + 1) % 4 != 0) {
            button_x = (MainData.LevelPass.getValue() + 1) % 4 - 1;
            button_y = (MainData.LevelPass.getValue() + 1) / 4;
        } else {
            button_x = (MainData.LevelPass.getValue() + 1) % 4 + 3;
            button_y = (MainData.LevelPass.getValue() + 1) / 4 - 1;
        }
        // The box is recreated on every Init. free sets it to null, so Draw after free needs
        // another Init first.
        box = new GiftBox(0, 0);
        shapanBg1 = ImageCreat.createImage("/shapan0.jpg");
        shapanBg2 = ImageCreat.createImage("/shapan1.jpg");
        shapan1 = ImageCreat.createImage("/shapan1.png");
        shapan2 = ImageCreat.createImage("/shapan2.png");
        shapan3 = ImageCreat.createImage("/shapan3.png");
        shapan4 = ImageCreat.createImage("/shapan4.png");
        shapan5 = ImageCreat.createImage("/shapan5.png");
        shapan6 = ImageCreat.createImage("/shapan6.png");
        shapan7 = ImageCreat.createImage("/shapan7.png");
        qizi1 = ImageCreat.createImage("/qizi1.png");
        qizi2 = ImageCreat.createImage("/qizi2.png");
        qizi3 = ImageCreat.createImage("/qizi3.png");
        s1 = ImageCreat.createImage("/s1.png");
        character = new DCharacter(ResManager.getDAnimat("/jiaozhan.role", 0));
        shuzikuang1 = ImageCreat.createImage("/shuzikuang1.png");
        shuzikuang2 = ImageCreat.createImage("/shuzikuang2.png");
        yincangguan = ImageCreat.createImage("/yincang.png");
        shuzi = ImageCreat.createImage("/jinengshuzi.png");

        // One button per entry of QiZi; the same index serves as the tag, the coordinate row and
        // the levelInfo entry.
        qiziBtn = new GameButton[22];
        for (int i = 0; i < qiziBtn.length; i++) {
            Image temp;
            // Passed levels (index below LevelPass) show qizi2 at 4, 8, 12, 16 and 20 and qizi1
            // elsewhere; all the rest show qizi3. With LevelPass 5, indices 0 to 3 get qizi1, 4
            // gets qizi2 and 5 to 21 get qizi3. The image is fixed here, so a change in LevelPass
            // shows only after the next Init.
            if (i < MainData.LevelPass.getValue()) {
                if (i == 4 || i == 8 || i == 12 || i == 16 || i == 20) {
                    temp = qizi2;
                } else {
                    temp = qizi1;
                }
            } else {
                temp = qizi3;
            }

            // The touch area starts 20 pixels wider than the image. The setBounds call below adds
            // another 20 to the width and 40 to the height.
            qiziBtn[i] = GameButton.createWithBounds(QiZi[i][0], QiZi[i][1], temp.getWidth() + 20, temp.getHeight());
            qiziBtn[i].addSubImage(temp);
            // The tag is the index that the listener turns back into a level.
            qiziBtn[i].setTag(i);
            qiziBtn[i].setBounds(qiziBtn[i].getPosX(), qiziBtn[i].getPosY(), qiziBtn[i].getWidth() + 20,
                    qiziBtn[i].getHeight() + 40);
            qiziBtn[i].addButtonListener(new GameButtonListener() {

                @Override
                public boolean buttonTouchUp(GameButton gameButton) {

                    // checklevel keeps the current level when the tapped index is above LevelPass.
                    // So the equality test below passes only for an unlocked piece or one that is
                    // already selected. With LevelPass 5, tapping index 5 selects it, while
                    // tapping 9 leaves Level as it was and opens nothing unless Level already was
                    // 9.
                    MainData.Level.setValue(checklevel(gameButton.getTag()));

                    if (MainData.Level.getValue() == gameButton.getTag()) {
                        // Same split as key 23 in Keycode: indices 4, 8, 12, 16 and 20 switch to
                        // process 13, and the rest switch to 14 with Dialogue.type set to 0.
                        if (MainData.Level.getValue() == 4 || MainData.Level.getValue() == 8
                                || MainData.Level.getValue() == 12 || MainData.Level.getValue() == 16
                                || MainData.Level.getValue() == 20) {
                            mc.process_set(13);
                        } else {
                            mc.process_set(14);
                            // 确定关卡。
                            Dialogue.type = 0;
                        }
                    }

                    return false;
                }

                public boolean buttonTouchMove(GameButton gameButton) {
                    return false;
                }

                @Override
                public boolean buttonTouchDown(GameButton gameButton) {

                    return false;
                }

            });
        }
        // Once all 22 levels are passed, Level_NoPass is set to 22. For lower counts it is left as
        // it was.
        if (MainData.LevelPass.getValue() == 22) {
            MainData.Level_NoPass.setValue(22);
        }
        board = ImageCreat.createImage("/m24.png");
        fanhui = GameButton.createWithImage(ImageCreat.createImage("/d2.png"), 950, 660);
        // Must come after fanhui is created, since the listener is attached to that button.
        addButtonTouchListener();
    }

    public void addButtonTouchListener() {
        fanhui.addButtonListener(new GameButtonListener() {

            @Override
            public boolean buttonTouchUp(GameButton gameButton) {
                // Same target as key 4 in Keycode.
                mc.process_set(3);
                return false;
            }

            @Override
            public boolean buttonTouchMove(GameButton gameButton) {
                return false;
            }

            @Override
            public boolean buttonTouchDown(GameButton gameButton) {

                return false;
            }

        });

    }

    public void Draw(Graphics g) {
        // Clears the screen to black, then lays the two background halves side by side, the second
        // starting where the first ends.
        g.setColor(0);
        g.fillRect(0, 0, mc.getWidth(), mc.getHeight());
        g.drawImage(shapanBg1, 0, 0, 0);
        g.drawImage(shapanBg2, shapanBg1.getWidth(), 0, 0);

        g.drawImage(shapan2, 640, 0, 80);

        // 闯关按钮
        for (int i = 0; i < MainData.LevelPass.getValue() + 1 && i < qiziBtn.length; i++) {
            // Only buttons 0 to LevelPass are drawn, meaning the passed ones plus the next, capped
            // at 22. With LevelPass 5 that is buttons 0 to 5, and LevelPass 22 draws all of them.
            qiziBtn[i].Draw(g);
            // Indices 4, 8, 12, 16 and 20 get a different frame plus the yincangguan image. Their
            // number comes from levelInfo, which counts them separately as 1 to 5.
            if (i == 4 || i == 8 || i == 12 || i == 16 || i == 20) {
                g.drawImage(shuzikuang2, qiziBtn[i].getPosX() - 10, qiziBtn[i].getPosY() + 75);
                g.drawImage(yincangguan, qiziBtn[i].getPosX() - 7, qiziBtn[i].getPosY() + 80);

                // levelInfo maps a button index to the number shown: index 9 shows 8 and index 12
                // shows 3.
                DrawNumber.draw1(g, shuzi, levelInfo[i], qiziBtn[i].getPosX() + 58, qiziBtn[i].getPosY() + 85, 96, 7);

            } else {
                g.drawImage(shuzikuang1, qiziBtn[i].getPosX() + 20, qiziBtn[i].getPosY() + 75);

                // Single-digit numbers start 28 pixels right of the button and two-digit ones
                // start 14 pixels right, leaving room for the extra digit. Index 10, which shows
                // 9, uses the first case; index 11, which shows 10, uses the second.
                if (levelInfo[i] < 10) {
                    DrawNumber.draw1(g, shuzi, levelInfo[i], qiziBtn[i].getPosX() + 28, qiziBtn[i].getPosY() + 80, 96,
                            7);

                }else{
                    DrawNumber.draw1(g, shuzi, levelInfo[i], qiziBtn[i].getPosX() + 14, qiziBtn[i].getPosY() + 80, 96,
                            7);
                }
            }
        }
        for (int i = 0; i < MainData.LevelPass.getValue(); i++) {
            // Each pass overwrites Have_Strat_Num, so after the loop it holds Strat[LevelPass -
            // 1], the last passed level. With LevelPass 0 it is left unchanged.
            MainData.Have_Strat_Num = MainData.Strat[i];
        }
        // 已通过关卡的星级
        for (int i = 0; i < MainData.LevelPass.getValue(); i++) {
            // Stars for passed levels: a rating of 1, 2 or 3 draws that many shapan4 images 18
            // pixels apart. The start offsets of +11, +2 and -7 keep the middle of the row at the
            // QiZi x plus 11. Any other value draws no stars.
            if (MainData.Strat[i].getValue() != 0) {
                if (MainData.Strat[i].getValue() == 1) {
                    g.drawImage(shapan4, QiZi[i][0] + 3 + 8, QiZi[i][1] - 10, 0);
                }
                if (MainData.Strat[i].getValue() == 2) {
                    for (int j = 0; j < 2; j++) {
                        g.drawImage(shapan4, QiZi[i][0] - 6 + 8 + j * 18, QiZi[i][1] - 10, 0);
                    }
                }
                if (MainData.Strat[i].getValue() == 3) {
                    for (int j = 0; j < 3; j++) {
                        g.drawImage(shapan4, QiZi[i][0] - 15 + 8 + j * 18, QiZi[i][1] - 10, 0);
                    }
                }
            }
        }
        // The banner is skipped when Level is 22 or more. Indices 4, 8, 12, 16 and 20 use shapan5
        // and show mc.getLevel() + 1 only while getLevel() is at most 8. Other levels use shapan1;
        // its two checks together cover every value, so the number is always shown there.
        if (MainData.Level.getValue() < 22) {
            if (MainData.Level.getValue() == 4 || MainData.Level.getValue() == 8 || MainData.Level.getValue() == 12
                    || MainData.Level.getValue() == 16 || MainData.Level.getValue() == 20) {
                g.drawImage(shapan5, 510, 10, 0);
                if (mc.getLevel() <= 8) {
                    DrawNumber.draw1(g, s1, mc.getLevel() + 1, 537, 10, 0, 0);
                }
            } else {
                g.drawImage(shapan1, 910, 45, 0);
                if (mc.getLevel() <= 8) {
                    DrawNumber.draw1(g, s1, mc.getLevel() + 1, 961, 47, 0, 0);
                }
                if (mc.getLevel() >= 9) {
                    DrawNumber.draw1(g, s1, mc.getLevel() + 1, 961, 47, 0, 0);
                }
            }
        }
        // Level indexes QiZi directly, so it must lie in 0 to 21 here or the array access throws.
        character.draw(g, QiZi[MainData.Level.getValue()][0] - 13, QiZi[MainData.Level.getValue()][1] + 0);
        dk.drawLongBar(g, 10, 630, 620);
        fanhui.Draw(g);

        // The gift box advances one Logic step per Draw call.
        box.Logic();
        box.Draw(g);
    }

    /**
     * Codes 19 to 22 go through the chack methods with the current Level and LevelPass. Code 4
     * leaves for process 3 and code 23 confirms. Any other code is ignored.
     */
    public void Keycode(int keycode) {
        switch (keycode) {
            case 22:
                MainData.Level.setValue(
                        chackRightJin(MainData.Level.getValue(), MainData.LevelPass.getValue()));
                break;
            case 21:
                MainData.Level.setValue(chackLeftJin(MainData.Level.getValue(), MainData.LevelPass.getValue()));
                break;
            case 20:
                MainData.Level.setValue(chackDownJin(MainData.Level.getValue(), MainData.LevelPass.getValue()));
                break;
            case 19:
                MainData.Level.setValue(chackUpJin(MainData.Level.getValue(), MainData.LevelPass.getValue()));
                break;
            case 4:
                mc.process_set(3);
                break;
            case 23:
                // Confirms the current Level as it stands, without checklevel, routing the same
                // way as a tap.
                if (MainData.Level.getValue() == 4 || MainData.Level.getValue() == 8 || MainData.Level.getValue() == 12
                        || MainData.Level.getValue() == 16 || MainData.Level.getValue() == 20) {
                    mc.process_set(13);
                } else {

                    mc.process_set(14);
                    // 确定关卡。
                    Dialogue.type = 0;
                }

                break;
            default:
                break;
        }
    }

    public void free() {
        // Clears the shared TouchDispatcher instance, then drops the character and the gift box.
        // The images stay referenced until Init replaces them.
        TouchDispatcher.getInstance().clearAllTouchInterface();
        character = null;
        box.free();
        box = null;

    }

    /**
     * Computes the index selected after key 21. The switch reads MainData.Level, not index; index
     * is only returned unchanged. Each case names one neighbour and moves there only when pass is
     * at least that neighbour's index; otherwise it stays. With Level 0, pass 3 gives 1 and pass 0
     * keeps 0. Levels 4, 6, 8 and 20 never move. Cases 19 and 21 go to 0 for any pass of 0 or
     * more, and a Level outside 0 to 21 yields 0.
     */
    public int chackLeftJin(int index, int pass) {
        int temp = 0;
        switch (MainData.Level.getValue()) {
            case 0:
                if (pass < 1) {
                    temp = index;
                } else {
                    temp = 1;
                }
                break;
            case 1:
                if (pass < 2) {
                    temp = index;
                } else {
                    temp = 2;
                }
                break;
            case 2:
                if (pass < 4) {
                    temp = index;
                } else {
                    temp = 4;
                }
                break;
            case 3:
                if (pass < 4) {
                    temp = index;
                } else {
                    temp = 4;
                }
                break;
            case 4:
                temp = index;
                break;
            case 5:
                if (pass < 6) {
                    temp = index;
                } else {
                    temp = 6;
                }
                break;
            case 6:
                temp = index;
                break;
            case 7:
                if (pass < 8) {
                    temp = index;
                } else {
                    temp = 8;
                }
                break;
            case 8:
                temp = index;
                break;
            case 9:
                if (pass < 7) {
                    temp = index;
                } else {
                    temp = 7;
                }
                break;
            case 10:
                if (pass < 12) {
                    temp = index;
                } else {
                    temp = 12;
                }
                break;
            case 11:
                if (pass < 12) {
                    temp = index;
                } else {
                    temp = 12;
                }
                break;
            case 12:
                if (pass < 8) {
                    temp = index;
                } else {
                    temp = 8;
                }
                break;
            case 13:
                if (pass < 11) {
                    temp = index;
                } else {
                    temp = 11;
                }
                break;
            case 14:
                if (pass < 16) {
                    temp = index;
                } else {
                    temp = 16;
                }
                break;
            case 15:
                if (pass < 16) {
                    temp = index;
                } else {
                    temp = 16;
                }
                break;
            case 16:
                if (pass < 10) {
                    temp = index;
                } else {
                    temp = 10;
                }
                break;
            case 17:
                if (pass < 20) {
                    temp = index;
                } else {
                    temp = 20;
                }
                break;
            case 18:
                if (pass < 20) {
                    temp = index;
                } else {
                    temp = 20;
                }
                break;
            case 19:
                if (pass < 0) {
                    temp = index;
                } else {
                    temp = 0;
                }
                break;
            case 20:
                temp = index;
                break;
            case 21:
                if (pass < 0) {
                    temp = index;
                } else {
                    temp = 0;
                }
                break;
            default:
                break;
        }
        return temp;

    }

    /**
     * Same scheme as chackLeftJin, for key 22. Levels 1 and 2 move to 0 and 1 without a pass
     * check, since a lower index is unlocked whenever the current one is. Level 3 goes to 0 for
     * any pass of 0 or more, and 15, 17, 19 and 21 stay. With Level 5 and pass 9, the result is 9.
     */
    public int chackRightJin(int index, int pass) {
        int temp = 0;
        switch (MainData.Level.getValue()) {
            case 0:
                if (pass < 19) {
                    temp = index;
                } else {
                    temp = 19;
                }
                break;
            case 1:
                temp = 0;
                break;
            case 2:
                temp = 1;
                break;
            case 3:
                if (pass < 0) {
                    temp = index;
                } else {
                    temp = 0;
                }
                break;
            case 4:
                if (pass < 2) {
                    temp = index;
                } else {
                    temp = 2;
                }
                break;
            case 5:
                if (pass < 9) {
                    temp = index;
                } else {
                    temp = 9;
                }
                break;
            case 6:
                if (pass < 5) {
                    temp = index;
                } else {
                    temp = 5;
                }
                break;
            case 7:
                if (pass < 9) {
                    temp = index;
                } else {
                    temp = 9;
                }
                break;
            case 8:
                if (pass < 7) {
                    temp = index;
                } else {
                    temp = 7;
                }
                break;
            case 9:
                if (pass < 16) {
                    temp = index;
                } else {
                    temp = 16;
                }
                break;
            case 10:
                if (pass < 16) {
                    temp = index;
                } else {
                    temp = 16;
                }
                break;
            case 11:
                if (pass < 13) {
                    temp = index;
                } else {
                    temp = 13;
                }
                break;
            case 12:
                if (pass < 11) {
                    temp = index;
                } else {
                    temp = 11;
                }
                break;
            case 13:
                if (pass < 14) {
                    temp = index;
                } else {
                    temp = 14;
                }
                break;
            case 14:
                if (pass < 15) {
                    temp = index;
                } else {
                    temp = 15;
                }
                break;
            case 15:
                temp = index;
                break;
            case 16:
                if (pass < 14) {
                    temp = index;
                } else {
                    temp = 14;
                }
                break;
            case 17:
                temp = index;
                break;
            case 18:
                if (pass < 17) {
                    temp = index;
                } else {
                    temp = 17;
                }
                break;
            case 19:
                temp = index;
                break;
            case 20:
                if (pass < 18) {
                    temp = index;
                } else {
                    temp = 18;
                }
                break;
            case 21:
                temp = index;
                break;
            default:
                break;
        }
        return temp;

    }

    /**
     * Same scheme, for key 19. Levels 8 and 11 to 14 stay, and a Level outside 0 to 21 yields 0.
     */
    public int chackUpJin(int index, int pass) {
        int temp = 0;
        switch (MainData.Level.getValue()) {
            // Levels 0, 1 and 2 fall through to one check, and all move to 3 once pass reaches 3.
            case 0:

            case 1:

            case 2:
                if (pass < 3) {
                    temp = index;
                } else {
                    temp = 3;
                }
                break;
            case 3:
                if (pass < 5) {
                    temp = index;
                } else {
                    temp = 5;
                }
                break;
            case 4:
                if (pass < 6) {
                    temp = index;
                } else {
                    temp = 6;
                }
                break;
            case 5:
                if (pass < 7) {
                    temp = index;
                } else {
                    temp = 7;
                }
                break;
            case 6:
                if (pass < 8) {
                    temp = index;
                } else {
                    temp = 8;
                }
                break;
            case 7:
                if (pass < 12) {
                    temp = index;
                } else {
                    temp = 12;
                }
                break;
            case 8:
                temp = index;
                break;
            case 9:
                if (pass < 10) {
                    temp = index;
                } else {
                    temp = 10;
                }
                break;
            case 10:
                if (pass < 11) {
                    temp = index;
                } else {
                    temp = 11;
                }
                break;
            case 11:
            case 12:
            case 13:
            case 14:
                temp = index;
                break;
            case 15:
                if (pass < 14) {
                    temp = index;
                } else {
                    temp = 14;
                }
                break;
            case 16:
                if (pass < 13) {
                    temp = index;
                } else {
                    temp = 13;
                }
                break;
            case 17:
                if (pass < 15) {
                    temp = index;
                } else {
                    temp = 15;
                }
                break;
            case 18:
                if (pass < 14) {
                    temp = index;
                } else {
                    temp = 14;
                }
                break;
            case 19:
                if (pass < 18) {
                    temp = index;
                } else {
                    temp = 18;
                }
                break;
            case 20:
                if (pass < 16) {
                    temp = index;
                } else {
                    temp = 16;
                }
                break;
            case 21:
                if (pass < 19) {
                    temp = index;
                } else {
                    temp = 19;
                }
                break;
            default:
                break;
        }
        return temp;

    }

    /**
     * Same scheme, for key 20. Levels 0, 1, 2, 4, 20 and 21 stay. Levels 3 to 12 move without a
     * pass check because each target is lower than the current index, for example 12 to 7 and 10
     * to 9. Levels 13 to 19 move only when pass reaches the target.
     */
    public int chackDownJin(int index, int pass) {
        int temp = 0;
        switch (MainData.Level.getValue()) {

            case 0:

            case 1:

            case 2:
                temp = index;
                break;
            case 3:
                temp = 1;
                break;
            case 4:
                temp = index;
                break;
            case 5:
                temp = 3;
                break;
            case 6:
                temp = 4;
                break;
            case 7:
                temp = 5;
                break;
            case 8:
                temp = 6;
                break;
            case 9:
                temp = 5;
                break;
            case 10:
                temp = 9;
                break;
            case 11:
                temp = 10;
                break;
            case 12:
                temp = 7;
                break;
            case 13:
                if (pass < 16) {
                    temp = index;
                } else {
                    temp = 16;
                }
                break;
            case 14:
                if (pass < 18) {
                    temp = index;
                } else {
                    temp = 18;
                }
                break;
            case 15:
                if (pass < 17) {
                    temp = index;
                } else {
                    temp = 17;
                }
                break;
            case 16:
                if (pass < 20) {
                    temp = index;
                } else {
                    temp = 20;
                }
                break;
            case 17:
                if (pass < 18) {
                    temp = index;
                } else {
                    temp = 18;
                }
                break;
            case 18:
                if (pass < 19) {
                    temp = index;
                } else {
                    temp = 19;
                }
                break;
            case 19:
                if (pass < 21) {
                    temp = index;
                } else {
                    temp = 21;
                }
                break;
            case 20:
                temp = index;
                break;
            case 21:
                temp = index;
                break;
            default:
                break;
        }
        return temp;

    }

    /**
     * A tapped index is accepted when it is at most LevelPass, which includes the next unplayed
     * level; otherwise the current Level is returned. With LevelPass 5, index 5 gives 5 and index
     * 6 gives the current Level.
     */
    public int checklevel(int index) {
        return index > MainData.LevelPass.getValue() ? MainData.Level.getValue() : index;
    }
}
