/*
 * Drives a companion pet that follows the player, shows random speech dialogs and, once hatched
 * and fed, uses an ability chosen by its form. Init picks the animation from MainData.Pet_State
 * and Pet_Level and must run before Logic, since it creates character, VectorBullet and skillcd.
 * run ticks the cooldowns and dialog boxes, Logic advances dialogs, movement and abilities each
 * frame, and drawDio renders the speech. At level 1 or higher, form 0 grants a player buff while
 * fed, form 1 chases the nearest wolf firing PetBullets, and form 2 heals the player on a
 * cooldown.
 */
package Sheep;

import Body.Attribute;
import Body.SkillCD;

import Data.MainData;
import Data.Sheep_Data;

import DalroVel.PetDio;
import DalroVel.Tool;
import DalroVel.Tools;

import Wolf.Wolf_2;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.ResManager;

import main.MainCanvas;

import scene.DCharacter;

/**
 * State lives partly in these fields and partly in inherited members such as ATK, Dead, charRes
 * and getIndex/setIndex, the last used as the form-1 attack step.
 */
public class SheepPet extends Attribute {
    /**
     * Horizontal offset of the pet from the player's screen x; setDire sets it to +60 or -60.
     */
    public int pathx;
    /**
     * Vertical offset from the player's screen y; setDire sets it to 20, -20 or 0.
     */
    public int pathy;
    /**
     * Cooldown shared by the form-1 attack and the form-2 heal; created only in Init, so run
     * checks it for null.
     */
    public SkillCD skillcd;
    public final static int Stop = 0, Attack = 1, Move = 2;
    /**
     * Values passed to setIndex and read from getIndex as the form-1 attack steps: index_up waits
     * beside the player, index_down fires, index_left flies back.
     */
    public final static int index_up = 0, index_down = 1, index_left = 2,
            index_right = 3;
    /**
     * Bullets fired by form 1; Logic moves and hit-tests each one and removes it on contact.
     */
    public Vector<PetBullet> VectorBullet;
    public int state;
    public Wolf_2 wf;
    /**
     * Pet's screen position, recomputed from the player's position plus pathx, pathy on most
     * ticks.
     */
    public int x, y;
    /**
     * Pixels moved on each axis per tick while flying back to the player.
     */
    public final static int speed = 8;
    public DCharacter character;
    /**
     * Heal effect animation, created in Init only for form 2 at level 1 or 2; stays null
     * otherwise.
     */
    public DCharacter jiaxue;
    /**
     * Current target; set by getMin when an attack starts and read by the hit test for every
     * bullet.
     */
    public Wolf_2 wolf;
    /**
     * True from tick 10 to 15 of the heal animation.
     */
    public boolean drawJiaXue;
    /**
     * show4 consumes this flag and clears it.
     */
    public boolean IsUpLevel = false;
    /**
     * Ticks counted since the last heal; drives the facing flip and the heal effect window.
     */
    public int timeAngle = 0;
    public MainCanvas mc;
    /**
     * Started at 600 ticks in Init and ticked by run.
     */
    public SkillCD time;
    /**
     * Eleven speech boxes grouped by topic: 0-1 (makeTower), 2-3 (player hurt), 4-5
     * (makeXianJing), 6-7 (level up), 8-10 (hunger).
     */
    public PetDio[] petDios;
    /**
     * Gap between random speeches; getRandom starts it for 60 ticks.
     */
    public SkillCD say;
    /**
     * Result of the last isshow call.
     */
    public boolean show;
    /**
     * True while the post-heal animation is counting in timeAngle.
     */
    public boolean start;

    /**
     * Creates only the timers and dialog boxes; the animation, bullets and skillcd wait for Init.
     * Each PetDio gets its own index i.
     */
    public SheepPet(MainCanvas mc) {
        this.mc = mc;
        time = new SkillCD(mc);
        petDios = new PetDio[11];
        for (int i = 0; i < petDios.length; i++) {
            petDios[i] = new PetDio(mc, i);
        }
        say = new SkillCD(mc);
    }

    /**
     * Shows dialog temp if it can be shown, else falls back to the other member of the 0/1 pair;
     * any temp other than 0 falls back to 0. If neither is available nothing is shown.
     */
    public void show1(int temp) {
        if (petDios[temp].canShow) {
            petDios[temp].show();
        } else {
            if (temp == 0) {
                if (petDios[1].canShow) {
                    petDios[1].show();
                }
            } else {
                if (petDios[0].canShow) {
                    petDios[0].show();
                }
            }
        }
    }

    /**
     * Same pairing as show1 for dialogs 2 and 3, but only while the player's Hurt flag is set; a
     * temp other than 2 falls back to 2.
     */
    public void show2(int temp) {
        if (mc.gamebody.player.Hurt) {
            if (petDios[temp].canShow) {
                petDios[temp].show();
            } else {
                if (temp == 2) {
                    if (petDios[3].canShow) {
                        petDios[3].show();
                    }
                } else {
                    if (petDios[2].canShow) {
                        petDios[2].show();
                    }
                }
            }

        }
    }

    /**
     * Same pairing as show1 for dialogs 4 and 5, with no extra condition; a temp other than 4
     * falls back to 4.
     */
    public void show3(int temp) {
        if (petDios[temp].canShow) {
            petDios[temp].show();
        } else {
            if (temp == 4) {
                if (petDios[5].canShow) {
                    petDios[5].show();
                }
            } else {
                if (petDios[4].canShow) {
                    petDios[4].show();
                }
            }
        }
    }

    /**
     * Level-up pair 6/7, gated by IsUpLevel. The flag is cleared after one attempt even if neither
     * dialog could show, so one level-up yields at most one try.
     */
    public void show4(int temp) {
        if (IsUpLevel) {
            if (petDios[temp].canShow) {
                petDios[temp].show();
            } else {
                if (temp == 6) {
                    if (petDios[7].canShow) {
                        petDios[7].show();
                    }
                } else {
                    if (petDios[6].canShow) {
                        petDios[6].show();
                    }
                }
            }
            IsUpLevel = false;
        }
    }

    public void show5(int temp) {
        if (Sheep_Data.Food_Full == 0) {
            if (petDios[temp].canShow) {
                petDios[temp].show();
            } else {
                if (temp == 8) {
                    if (petDios[9].canShow) {
                        petDios[9].show();
                    } else {
                        if (petDios[10].canShow) {
                            petDios[10].show();
                        }
                    }
                } else if (temp == 9) {
                    if (petDios[10].canShow) {
                        petDios[10].show();
                    } else {
                        if (petDios[8].canShow) {
                            petDios[8].show();
                        }
                    }
                } else if (temp == 10) {
                    if (petDios[8].canShow) {
                        petDios[8].show();
                    } else {
                        if (petDios[9].canShow) {
                            petDios[9].show();
                        }
                    }
                }

            }
        }
    }

    /**
     * True as soon as any box's show flag is set; getRandom uses it to wait while a line is on
     * screen.
     */
    public boolean isshow() {
        for (int i = 0; i < petDios.length; i++) {
            if (petDios[i].show == true) {
                return true;
            }
        }
        return false;
    }

    public void makeTower() {
        // A result of 0 or 1 from randomInt(2) picks dialog 0 or 1.
        show1(randomInt(2));
    }

    public void makeXianJing() {
        // Adding 4 shifts the random pick into the 4/5 pair.
        show3(randomInt(2) + 4);
    }

    /**
     * Runs once per Logic tick. When nothing is on screen and the say cooldown is idle, it speaks
     * by priority: hunger first, then level-up, then player hurt. say restarts for 60 ticks even
     * when none of the three conditions holds, so the next check comes after that gap.
     */
    public void getRandom() {
        show = isshow();
        if (show == false && say.CDtrue == false) {
            if (Sheep_Data.Food_Full == 0) {
                show5(randomInt(3) + 8);
            } else if (IsUpLevel) {
                show4(randomInt(2) + 6);
            } else if (mc.gamebody.player.Hurt) {
                show2(randomInt(2) + 2);
            }
            say.Start(60);
        }
    }

    /**
     * Delegates to Tools.nextInt; callers add a base index to the result to choose within a dialog
     * group.
     */
    public int randomInt(int num) {
        return Tools.nextInt(num);
    }

    /**
     * Pet_State picks the form and Pet_Level the stage; level 0 loads the egg in every form. Form
     * 0 at level 1 or 2 also grants the player buff here, and form 2 at those levels loads the
     * heal effect. An unlisted state or level leaves charRes at its earlier value.
     */
    public void Init() {
        switch (MainData.Pet_State.getValue()) {
            case 0:
                switch (MainData.Pet_Level.getValue()) {
                    case 0:
                        charRes = "/egg_small.role";
                        break;
                    case 1:
                        addPlayerBuff();
                        charRes = "/feng1.role";
                        break;
                    case 2:
                        addPlayerBuff();
                        charRes = "/feng2.role";
                        break;
                }

                break;
            case 1:
                switch (MainData.Pet_Level.getValue()) {
                    case 0:
                        charRes = "/egg_small.role";
                        break;
                    case 1:
                        charRes = "/long1.role";
                        break;
                    case 2:
                        charRes = "/long2.role";
                        break;
                }
                break;
            case 2:
                switch (MainData.Pet_Level.getValue()) {
                    case 0:
                        charRes = "/egg_small.role";
                        break;
                    case 1:
                        charRes = "/angle1.role";
                        jiaxue = new DCharacter(ResManager.getDAnimat(
                                "/jiaxue.role", 2));
                        break;
                    case 2:
                        charRes = "/angle2.role";
                        jiaxue = new DCharacter(ResManager.getDAnimat(
                                "/jiaxue.role", 2));
                        break;
                }
                break;
        }
        // character must exist before setDire, which calls character.setDire.
        character = new DCharacter(ResManager.getDAnimat(charRes, 2));
        // Direction 3 puts the pet 60 px left of the player at the same height, facing 2.
        setDire(3);
        VectorBullet = new Vector<PetBullet>();
        skillcd = new SkillCD(mc);
        // Start beside the player using the offset setDire just stored.
        x = mc.gamebody.player.character.getScrPixcurx() + pathx;
        y = mc.gamebody.player.character.getScrPixcury() + pathy;
        time.Start(600);
    }

    public void Draw(Graphics g) {

    }

    /**
     * Every box is drawn on each call; no show flag is checked here.
     */
    public void drawDio(Graphics g) {
        for (int i = 0; i < petDios.length; i++) {
            petDios[i].draw(g);
        }
    }

    /**
     * Per-tick logic of the dialog boxes, separate from their timers, which run advances.
     */
    public void logic() {
        if (petDios != null) {
            for (int i = 0; i < petDios.length; i++) {
                if (petDios[i] != null) {
                    petDios[i].logic();
                }
            }
        }

    }

    /**
     * Per-frame update. Dialog logic and random speech run first whatever the food level. The rest
     * runs only while Food_Full is non-zero: buff kept on, bullets moved and hit-tested, then
     * position and form ability. When starved, only the form-0 buff is removed; bullets and
     * position freeze.
     */
    public void Logic() {
        logic();// 随即说话
        getRandom();
        // 判断是否饿死
        if (Sheep_Data.Food_Full != 0) {
            // 如果喂养了
            // 给玩家加上灵魂状态
            if (MainData.Pet_State.equal0()
                    && MainData.Pet_Level.getValue() >= 1) {
                // addPlayerBuff checks the player's Buff flag, so calling it every tick applies
                // the buff once.
                addPlayerBuff();
            }
            UpLevel();
            // Bullets move before the hit test so contact is checked at their new positions.
            for (int j = 0; j < VectorBullet.size(); j++) {
                PetBullet petbullet = VectorBullet.elementAt(j);
                petbullet.Logic();
            }
            // Every bullet is tested against the same target wolf. i-- after a removal keeps the
            // next bullet, which shifts into slot i, from being skipped.
            for (int i = 0; i < VectorBullet.size(); i++) {
                PetBullet petbullet = VectorBullet.elementAt(i);
                if (wolf.Dead == false) {
                    if (Tool.Hit_a(petbullet.x, petbullet.y, petbullet.w,
                            petbullet.h, wolf.btt)) {
                        // Damage comes from Tool.Damage with the pet's ATK against the wolf's DEF;
                        // 1004 is passed to HitHP as given.
                        wolf.HitHP(Tool.Damage(ATK, 0,
                                wolf.DEF, 0), 1004);
                        VectorBullet.removeElementAt(i);
                        i--;
                    }
                } else {
                    // Once the target is dead, bullets that reach a 50x50 box at its screen
                    // position are dropped without damage.
                    if (Tool.Hit(petbullet.x, petbullet.y, petbullet.w,
                            petbullet.h,
                            wolf.character.getScrPixcurx(),
                            wolf.character.getScrPixcury(), 50, 50)) {
                        VectorBullet.removeElementAt(i);
                        i--;
                    }
                }
            }
            // An egg just rides along at the player offset.
            if (MainData.Pet_Level.getValue() == 0) {// 代表宠物是蛋
                x = mc.gamebody.player.character.getScrPixcurx()
                        + pathx;
                y = mc.gamebody.player.character.getScrPixcury()
                        + pathy;
            } else {
                switch (MainData.Pet_State.getValue()) {
                    case 0:
                        x = mc.gamebody.player.character
                                .getScrPixcurx()
                                + pathx;
                        y = mc.gamebody.player.character
                                .getScrPixcury()
                                + pathy;
                        break;
                    case 1:
                        // Dragon attack power comes from PetLong by level, with a flat 30 added at
                        // level 2; e.g. PetLong[1] = 70 gives ATK 100.
                        if (MainData.Pet_Level.getValue() == 2) {
                            ATK.setValue(Sheep_Data.PetLong[MainData.Pet_Level
                                    .getValue()
                                    - 1] + 30);
                        } else if (MainData.Pet_Level.getValue() == 1) {
                            ATK.setValue(Sheep_Data.PetLong[MainData.Pet_Level
                                    .getValue()
                                    - 1]);
                        }
                        switch (getIndex()) {
                            // Waiting: sit at the player offset until a living wolf comes within
                            // 100 px on both axes and skillcd is idle, then lock on the nearest
                            // wolf, start a 30-tick cooldown and face it: 3 if it is to the right,
                            // else 1.
                            case index_up:
                                x = mc.gamebody.player.character
                                        .getScrPixcurx()
                                        + pathx;
                                y = mc.gamebody.player.character
                                        .getScrPixcury()
                                        + pathy;
                                if (impact(2)) {
                                    if (skillcd.CDtrue == false) {
                                        setIndex(index_down);
                                        wolf = getMin();
                                        skillcd.Start(30);
                                        if (wolf.character
                                                .getScrPixcurx() > x) {
                                            character
                                                    .setDire((byte) 3);
                                        } else {
                                            character
                                                    .setDire((byte) 1);
                                        }
                                    }
                                }
                                break;
                            // Firing: a new bullet is added at the pet's position every tick until
                            // skillcd.CDtrue is set or the target dies.
                            case index_down:
                                VectorBullet.addElement(new PetBullet(mc, wolf,
                                        x, y));
                                if (skillcd.CDtrue || wolf.Dead) {
                                    setIndex(index_left);
                                    // ToDirection + 2: with the player facing 0 this passes 2 (60
                                    // px right), facing 1 it passes 3 (60 px left), so the pet
                                    // returns to the side matching the player.
                                    setDire(mc.gamebody.player.character.ToDirection
                                            + index_right - 1);
                                }
                                break;
                            // Returning: both axes step 8 px per tick toward the player offset,
                            // and index_up is set only when both have reached or passed it in one
                            // tick. E.g. from (0,0) to (20,4): tick 1 gives (8,8), tick 2 (16,0),
                            // tick 3 (24,8), which meets x>=20 and y>=4, so waiting resumes and
                            // snaps to the offset.
                            case index_left:
                                // 返回玩家身边
                                int posx = mc.gamebody.player.character
                                        .getScrPixcurx()
                                        + pathx;
                                int posy = mc.gamebody.player.character
                                        .getScrPixcury()
                                        + pathy;
                                if (posx > x) {
                                    x += speed;
                                    if (posy > y) {
                                        y += speed;
                                        if (x >= posx && y >= posy) {
                                            setIndex(index_up);
                                        }
                                    } else {
                                        y -= speed;
                                        if (x >= posx && y <= posy) {
                                            setIndex(index_up);
                                        }
                                    }
                                } else {
                                    x -= speed;
                                    if (posy > y) {
                                        y += speed;
                                        if (x <= posx && y >= posy) {
                                            setIndex(index_up);
                                        }
                                    } else {
                                        y -= speed;
                                        if (x <= posx && y <= posy) {
                                            setIndex(index_up);
                                        }
                                    }
                                }
                                break;
                        }
                        break;
                    // Form 2 always stays at the player offset.
                    case 2:
                        x = mc.gamebody.player.character
                                .getScrPixcurx()
                                + pathx;
                        y = mc.gamebody.player.character
                                .getScrPixcury()
                                + pathy;
                        // The heal fires only when skillcd is idle and the player's HP is below
                        // hp; levels 1 and 2 run the same code, differing only through the table
                        // index.
                        if (skillcd.CDtrue == false) {// 开启技能
                            switch (MainData.Pet_Level.getValue()) {
                                case 1:
                                    if (mc.gamebody.player.HP.getValue() < mc.gamebody.player.hp
                                            .getValue()) {
                                        // Turn to the alternate facing (0 to 1, 2 to 3) for the
                                        // heal pose; the cooldown branch turns it back after 10
                                        // ticks.
                                        if (character.direCur == 0) {
                                            character
                                                    .setDire((byte) 1);
                                        } else if (character.direCur == 2) {
                                            character
                                                    .setDire((byte) 3);
                                        }
                                        // Heal = hp * PetTian1 * 2 / 1000 + PetShi1, multiplied
                                        // before the integer division. E.g. hp 1000, PetTian1 50,
                                        // PetShi1 10: 1000*50*2/1000 + 10 = 110.
                                        mc.gamebody.player.HP
                                                .changeValue(mc.gamebody.player.hp
                                                        .getValue()
                                                        * Sheep_Data.PetTian1[MainData.Pet_Level
                                                        .getValue() - 1]
                                                        * 2
                                                        / 1000
                                                        + Sheep_Data.PetShi1[MainData.Pet_Level
                                                        .getValue() - 1]);
                                        // Cooldown of 350 ticks; resetting timeAngle and setting
                                        // start begins the heal animation in the cooldown branch.
                                        skillcd.Start(400 - 50);
                                        timeAngle = 0;
                                        start = true;
                                    }
                                    // Caps HP at hp after the heal in the same tick.
                                    if (mc.gamebody.player.HP.getValue() >= mc.gamebody.player.hp
                                            .getValue()) {
                                        mc.gamebody.player.HP.setValue(mc.gamebody.player.hp);
                                    }
                                    break;
                                case 2:
                                    // Same as level 1, reading the tables at index 1.
                                    if (mc.gamebody.player.HP.getValue() < mc.gamebody.player.hp
                                            .getValue()) {
                                        if (character.direCur == 0) {
                                            character
                                                    .setDire((byte) 1);
                                        } else if (character.direCur == 2) {
                                            character
                                                    .setDire((byte) 3);
                                        }
                                        mc.gamebody.player.HP
                                                .changeValue(mc.gamebody.player.hp
                                                        .getValue()
                                                        * Sheep_Data.PetTian1[MainData.Pet_Level
                                                        .getValue() - 1]
                                                        * 2
                                                        / 1000
                                                        + Sheep_Data.PetShi1[MainData.Pet_Level
                                                        .getValue() - 1]);
                                        skillcd.Start(400 - 50);
                                        timeAngle = 0;
                                        start = true;
                                    }
                                    if (mc.gamebody.player.HP.getValue() >= mc.gamebody.player.hp
                                            .getValue()) {
                                        mc.gamebody.player.HP.setValue(mc.gamebody.player.hp);
                                    }
                                    break;
                            }
                        } else {
                            // Heal animation, advanced only while skillcd cools: at tick 10 the
                            // facing flips back and the heal effect appears, at 16 it hides, past
                            // 20 the counter stops.
                            if (start) {
                                timeAngle++;
                                if (timeAngle == 10) {
                                    if (character.direCur == 1) {
                                        character
                                                .setDire((byte) 0);
                                    } else if (character.direCur == 3) {
                                        character
                                                .setDire((byte) 2);
                                    }
                                    drawJiaXue = true;
                                } else if (timeAngle == 16) {
                                    drawJiaXue = false;
                                } else if (timeAngle > 20) {
                                    timeAngle = 20;
                                    start = false;
                                }
                            }
                        }
                        break;
                }
            }

        } else {
            // Starved: only the form-0 buff is removed.
            if (MainData.Pet_State.equal0()
                    && MainData.Pet_Level.getValue() >= 1) {
                unAddBuff();
            }
        }
    }

    /**
     * Calls player.Buff(2) only when the player's Buff flag is clear, then sets it, so repeated
     * calls have no further effect.
     */
    public void addPlayerBuff() {

        if (!mc.gamebody.player.Buff) {
            mc.gamebody.player.Buff(2);
            mc.gamebody.player.Buff = true;
        }
    }

    /**
     * Mirror of addPlayerBuff: calls the same Buff(2) only when the flag is set, then clears it.
     */
    public void unAddBuff() {
        if (mc.gamebody.player.Buff) {
            mc.gamebody.player.Buff(2);
            mc.gamebody.player.Buff = false;
        }
    }

    /**
     * Chooses the pet's offset and facing. 0 and 1 follow the player's ToDirection: facing 0 puts
     * the pet 60 px right, facing 1 puts it 60 px left, with y offset +20 for 0 and -20 for 1. 2
     * and 3 ignore the player: 60 px right facing 0, or 60 px left facing 2. A dead pet, or a
     * ToDirection other than 0 or 1, leaves everything unchanged.
     */
    public void setDire(int direction) {
        if (!Dead) {
            switch (direction) {
                case 0:
                    switch (mc.gamebody.player.character.ToDirection) {
                        case 0:
                            pathx = 60;
                            pathy = 20;
                            character.setDire((byte) 0);
                            break;
                        case 1:
                            pathx = -60;
                            pathy = 20;
                            character.setDire((byte) 2);
                            break;
                    }
                    break;
                case 1:
                    switch (mc.gamebody.player.character.ToDirection) {
                        case 0:
                            pathx = 60;
                            pathy = -20;
                            character.setDire((byte) 0);
                            break;
                        case 1:
                            pathx = -60;
                            pathy = -20;
                            character.setDire((byte) 2);
                            break;
                    }
                    break;
                case 2:
                    pathx = 60;
                    pathy = 0;
                    character.setDire((byte) 0);
                    break;
                case 3:
                    pathx = -60;
                    pathy = 0;
                    character.setDire((byte) 2);
                    break;
            }
        }

    }

    public void Free() {
    }

    /**
     * True when any living wolf's screen position lies in a square of half-width gongjijuli*50
     * around the pet, edges included; impact(2) checks 100 px. An empty wolf list gives false.
     */
    public boolean impact(int gongjijuli) {
        if (mc.gamebody.wolf.wolf.size() > 0) {
            for (int i = 0; i < mc.gamebody.wolf.wolf.size(); i++) {
                if (mc.gamebody.wolf.wolf.elementAt(i).Dead == false) {
                    if (x + (gongjijuli * 50) >= mc.gamebody.wolf.wolf
                            .elementAt(i).character.getScrPixcurx()
                            && x - (gongjijuli * 50) <= mc.gamebody.wolf.wolf
                            .elementAt(i).character.getScrPixcurx()) {
                        if (y + (gongjijuli * 50) >= mc.gamebody.wolf.wolf
                                .elementAt(i).character.getScrPixcury() && y
                                - (gongjijuli * 50) <= mc.gamebody.wolf.wolf
                                .elementAt(i).character.getScrPixcury()) {
                            return true;
                        }
                    }
                }

            }
            return false;
        }
        return false;
    }

    /**
     * Nearest living wolf by squared distance. SDis starts at 1,000,000, so a wolf must be under
     * 1000 px away: dx 600, dy 800 gives exactly 1,000,000 and is skipped. Returns null if no wolf
     * qualifies; ties keep the earlier index.
     */
    public Wolf_2 getMin() {
        int SDis = 1000000;
        int SDis_id = -1;
        for (int i = 0; i < mc.gamebody.wolf.wolf.size(); i++) {
            Wolf_2 w = mc.gamebody.wolf.wolf.elementAt(i);
            if (w.Dead == false) {
                int XDis = x - w.character.getScrPixcurx();
                int YDis = y - w.character.getScrPixcury();
                if (XDis * XDis + YDis * YDis < SDis) {
                    SDis = XDis * XDis + YDis * YDis;
                    SDis_id = i;
                }
            }
        }
        if (SDis_id == -1) {
            return null;
        }
        return mc.gamebody.wolf.wolf.elementAt(SDis_id);
    }

    /**
     * Advances the cooldowns and dialog timers; each is null-checked because skillcd exists only
     * after Init.
     */
    public void run() {
        if (skillcd != null) {
            skillcd.run();
        }
        if (time != null) {
            time.run();
        }
        if (say != null) {
            say.run();
        }
        if (petDios != null) {
            for (int i = 0; i < petDios.length; i++) {
                if (petDios[i] != null) {
                    petDios[i].run();
                }
            }
        }

    }

    /**
     * Adds 10 experience per call while the pet is fed; the amount is the same whatever n is.
     */
    public void Experience(Wolf_2 n) {
        if (Sheep_Data.Food_Full != 0) {
            Sheep_Data.Experience += 10;
        }
    }

    public void UpLevel() {
    }

}
