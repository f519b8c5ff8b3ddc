/*
 * Defines the integer IDs 0 through 20 as protected static final constants, one per button kind,
 * so code in this package can pass button IDs around and compare them as plain ints.
 */
package Interface;

/**
 * Package-private and holds only constants. The values are consecutive and distinct, so a new ID
 * needs the next unused number, 21, to stay unique.
 */
class BtnID {
    /**
     * 排行榜
     */
    protected static final int BTN_排行榜 = 0;
    /**
     * 帮助
     */
    protected static final int BTN_帮助 = 1;
    /**
     * 关于
     */
    protected static final int BTN_关于 = 2;
    /**
     * 更多游戏
     */
    protected static final int BTN_更多游戏 = 3;
    /**
     * 充值
     */
    protected static final int BTN_充值 = 4;
    /**
     * 商城
     */
    protected static final int BTN_商城 = 5;
    /**
     * 退出
     */
    protected static final int BTN_退出 = 6;
    /**
     * 投诉建议
     */
    protected static final int BTN_投诉建议 = 7;
    /**
     * 角色
     */
    protected static final int BTN_角色 = 8;
    /**
     * 时装
     */
    protected static final int BTN_时装 = 9;
    /**
     * 装备
     */
    protected static final int BTN_装备 = 10;
    /**
     * 强化训练
     */
    protected static final int BTN_强化训练 = 11;
    /**
     * 疲劳恢复
     */
    protected static final int BTN_疲劳恢复 = 12;
    /**
     * 宝石加工
     */
    protected static final int BTN_宝石加工 = 13;
    /**
     * 研究所
     */
    protected static final int BTN_研究所 = 14;
    /**
     * 成就记录
     */
    protected static final int BTN_成就记录 = 15;
    /**
     * 上箭头
     */
    protected static final int BTN_上箭头 = 16;
    /**
     * 下箭头
     */
    protected static final int BTN_下箭头 = 17;
    /**
     * 左箭头
     */
    protected static final int BTN_左箭头 = 18;
    /**
     * 右箭头
     */
    protected static final int BTN_右箭头 = 19;
    /**
     * 声音
     */
    protected static final int BTN_声音 = 20;
}
