/*
 * Shows a screen with a title image, a block of fixed text lines plus the version string, and two
 * image buttons. Init builds the buttons from parallel arrays of image names and bounds. Releasing
 * the first button calls Account.feedBack, while the second button and key code 4 both return
 * through goBack. free releases the buttons and nulls the array, so Draw must not run after it.
 */
package Interface;

import Body.GameButton;
import Body.GameButtonListener;

import DalroVel.Gui;
import DalroVel.Tools;

import com.selsavan.ymmlxj.R;

import javax.microedition.lcdui.Graphics;

import main.MainCanvas;

import mm.qmxy.net.Account;

import mode.ExtendsR;

public class FeedBack extends Gui {

    /**
     * Created in Init; its indices match str_buttonRes and buttonXYWH row for row.
     */
    private GameButton[] btn_buttons;
    //字体变量声明区
    int color = 0xffffffff;//字体颜色
    int sColor = 0xffffffff;//镶边字体颜色
    boolean storke = false;//是否有镶边
    private String[] str_buttonRes = {"dd18.png", "dd8.png"};
    /**
     * Each row is x, y, width, height for the button at the same index.
     */
    private int[][] buttonXYWH = {
        {177, 635, 292, 80},
        {976, 635, 212, 80}};

    public FeedBack(MainCanvas mc) {
        super(mc);
    }

    @Override
    public void Init() {
        setTitle("b22.png");
        btn_buttons = new GameButton[str_buttonRes.length];
        for (int i = 0; i < btn_buttons.length; i++) {
            // Captured copy of the loop index so each listener knows which button it belongs to.
            final int ii = i;
            btn_buttons[i] = GameButton.createWithBounds(buttonXYWH[i][0], buttonXYWH[i][1], buttonXYWH[i][2], buttonXYWH[i][3]);
            // Every button gets the same first sub-image, then its own image from str_buttonRes.
            btn_buttons[i].addSubImage("m38.png");
            btn_buttons[i].addSubImage(str_buttonRes[i]);
            btn_buttons[i].addButtonListener(new GameButtonListener() {
                @Override
                public boolean buttonTouchDown(GameButton gameButton) {
                    // Down and move events are reported as handled without any action; only
                    // release acts.
                    return true;
                }

                @Override
                public boolean buttonTouchMove(GameButton button) {
                    return true;
                }

                @Override
                public boolean buttonTouchUp(GameButton gameButton) {
                    switch (ii) {
                        case 0:
                            Account.feedBack();
                            break;
                        case 1:
                            FeedBack.this.goBack();
                            break;
                    }
                    return true;
                }
            });
        }

    }

    @Override
    public void free() {
        super.free();
        GameButton.free(btn_buttons);
        btn_buttons = null;

    }

    @Override
    public void Draw(Graphics g) {
        this.dk.bg.Draw(g);
        // The same text is drawn twice in black, one pixel up-left and one pixel down-right of the
        // final spot, then in color on top, giving the lines a dark edge.
        Tools.drawString(g, "中文名称：羊咩咩历险记\n" + "应用类型：角色扮演\n" + "公司名称：示例工作室\n" + "客服QQ:10000000\n" + "support@mail.example\n" + "版本号:" + ExtendsR.getString(R.string.version) + "\n", 213, 139, 1100, 44, 0xff000000, 36, storke, sColor);
        Tools.drawString(g, "中文名称：羊咩咩历险记\n" + "应用类型：角色扮演\n" + "公司名称：示例工作室\n" + "客服QQ:10000000\n" + "support@mail.example\n" + "版本号:" + ExtendsR.getString(R.string.version) + "\n", 215, 141, 1100, 44, 0xff000000, 36, storke, sColor);
        Tools.drawString(g, "中文名称：羊咩咩历险记\n" + "应用类型：角色扮演\n" + "公司名称：示例工作室\n" + "客服QQ:10000000\n" + "support@mail.example\n" + "版本号:" + ExtendsR.getString(R.string.version) + "\n", 214, 140, 1100, 44, color, 36, storke, sColor);
        drawButton(g);
    }

    private void drawButton(Graphics g) {
        for (int i = 0; i < btn_buttons.length; i++) {
            btn_buttons[i].Draw(g);
        }
    }

    @Override
    public void Logic() {
    }

    @Override
    public void goBack() {
        mc.process_set(3);
    }

    @Override
    public void KeyCode(int keyCode) {
        switch (keyCode) {
            case 4:
                goBack();
                break;
        }
    }

}
