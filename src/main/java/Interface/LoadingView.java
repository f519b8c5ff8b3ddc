package Interface;

import Data.MainData;
import Data.Wolf_Data;

import DalroVel.GuiAdapter;
import DalroVel.ImageCreat;
import DalroVel.Tools;

import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.ResManager;

import main.MainCanvas;

import scene.DCharacter;

public class LoadingView implements GuiAdapter {

    private Image img_ProgressBarB, img_ProgressBarF, img_ProgressBarK, img_biaoqing0, img_biaoqing3, img_num, img_percentage;
    private int process;
    private DCharacter wolf, sheep, bomb, baozha;
    private int wolfX, bombX, bombY;
    private final byte speed = 4;
    /**
     * Starts negative so the first expression shows for 11 frames before the wolf moves.
     */
    private int time = -5;
    private boolean sheepAttacked = false;
    private boolean isAllFinished = false;
    private String[] infos = {"羊和狼五行相克,金克木、木克土、土克水、水克火、火克金。",
        "强化训练、镶嵌宝石、穿戴时装，是增加实力的捷径。",
        "有了足够的关卡评星，千万不要忘记去羊村研究所噢~"};
    private String info;
    float trajectoryCurvature = (float) 0.003;
    float trajectorySlope = (float) (-1.95);

    @Override
    public void Init() {
        isAllFinished = false;
        img_ProgressBarB = ImageCreat.createImage("/loading_1.png");
        img_ProgressBarF = ImageCreat.createImage("/loading_2.png");
        img_ProgressBarK = ImageCreat.createImage("/loading_0.png");
        img_biaoqing0 = ImageCreat.createImage("bq0.png");
        img_biaoqing3 = ImageCreat.createImage("bq3.png");
        img_num = ImageCreat.createImage("/s3.png");
        img_percentage = ImageCreat.createImage("/loading4.png");

        String charRes = MainData.cloth[0][0];
        sheep = new DCharacter(ResManager.getDAnimat(charRes, 2));
        sheep.setDire((byte) 0);

        // Maps 11 to 13, 12 to 15 and 5 to 0, so index 0 is twice as likely and 5, 11, 12 and 14
        // never come up; WolfcharRes needs at least 16 entries.
        int result = new Random().nextInt(13);
        if (result == 11) {
            result = 13;
        } else if (result == 12) {
            result = 15;
        } else if (result == 5) {
            result = 0;
        }
        charRes = Wolf_Data.WolfcharRes[result];
        wolf = new DCharacter(ResManager.getDAnimat(charRes, 0));
        wolf.setMovestop(false);
        wolf.setDire((byte) 4);
        // Walks left 10 per frame for time 6 to 34, reaching 611, then right for time 56 to 89.
        wolfX = 901;

        bomb = new DCharacter(ResManager.getDAnimat("/bomb2.role", 0));
        bombX = 301;
        bombY = 450;

        baozha = new DCharacter(ResManager.getDAnimat("/bomb.role", 0));


        info = infos[new Random().nextInt(3)];
    }

    @Override
    public void free() {
        ImageCreat.removeImage("/loading_0.png");
        ImageCreat.removeImage("/loading_1.png");
        ImageCreat.removeImage("/loading_2.png");
        ImageCreat.removeImage("bq0.png");
        ImageCreat.removeImage("bq3.png");
        ImageCreat.removeImage("/s3.png");
        ImageCreat.removeImage("/loading4.png");
    }

    @Override
    public void Draw(Graphics g) {
        g.drawImage(img_ProgressBarB, 640 - img_ProgressBarB.getWidth() / 2, 532);
        // Clip width equals process, revealing the front bar from the left as loading advances.
        g.setClip(640 - img_ProgressBarF.getWidth() / 2, 532, process, img_ProgressBarF.getHeight());
        g.drawImage(img_ProgressBarF, 640 - img_ProgressBarF.getWidth() / 2, 532);
        g.noClip();

        g.drawImage(img_ProgressBarK, 640 - img_ProgressBarK.getWidth() / 2, 522);


        Tools.drawNum(g, img_num, process * 100 / img_ProgressBarF.getWidth(), 664, 586, 2);
        g.drawImage(img_percentage, 664, 587);

        Tools.drawString(g, info, 1280 / 2, 620, 0xffffff, 96);

        drawAnimation(g);
    }

    public void drawAnimation(Graphics g) {
        sheep.draw(g, 301, 457);
        wolf.draw(g, wolfX, 452);

        if (time < 6) {
            g.drawImage(img_biaoqing3, wolfX - 20, 280);
        }
        if (time > 5) {
            if (time < 35) {
                wolfX -= 10;
            }

            // Hidden after landing, since bombY then stays at or above 451.
            if (time > 30 && bombY < 451) {
                bomb.draw(g, bombX, bombY);
            }
            if (time > 35 && time < 54) {
                g.drawImage(img_biaoqing0, wolfX - 20, 280);
            }
            if (time > 55 && time < 90) {
                wolf.setDire((byte) 0);
                wolfX += 10;
            }
            if (time > 55) {
                if (!sheepAttacked) {
                    sheep.setDire((byte) 2);
                }
                // The attacked direction plays once; after isOver the sheep returns to direction 0
                // for good.
                if (sheep.isOver() && !sheepAttacked) {
                    sheepAttacked = true;
                    sheep.setDire((byte) 0);
                }
                if (bombY < 451) {
                    magic();
                } else {
                    if (!baozha.isOver) {
                        baozha.draw(g, bombX, bombY);
                    }
                    if (time > 110) {
                        wolf.setDire((byte) 3);
                    }

                }
            }
        }
        time++;
    }

    private void magic() {
        bombX += 17;
        // Parabola anchored at the start (301, 450), in screen y. With 17-pixel steps it peaks
        // near (624, 133) and after 39 steps lands at (964, 475), which ends the flight.
        bombY = (int) (trajectoryCurvature * (bombX - 301) * (bombX - 301) + trajectorySlope * (bombX - 301) + 450);
    }

    @Override
    public void Logic() {
        // process may overshoot by up to 3 before being clamped; isAllFinished makes goView run
        // once.
        if (process < img_ProgressBarF.getWidth()) {
            process += speed;
        } else {
            process = img_ProgressBarF.getWidth();
            if (!isAllFinished) {
                isAllFinished = true;
                goView();
            }
        }
    }

    @Override
    public void KeyCode(int keyCode) {
    }

    private void goView() {
        MainCanvas.getInstance().process_set(5);
    }

    @Override
    public void goBack() {
    }
}
