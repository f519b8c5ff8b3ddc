/*
 * Holds the scripted dialogue shown before and after each level: for each passage it keeps the
 * speaker number of every line, turns those numbers into names once in the constructor, and draws
 * one line at a time. The constructor builds person and biaoqing from peopele, so person,
 * biaoqing, peopele and words all share the same passage and line indexes. Init resets the line
 * counter and draw renders the current line of the passage it is given. This class only resets
 * dia_next and never advances it.
 */
package DalroVel;

import javax.microedition.lcdui.Graphics;

/**
 * 关卡前后的对话：第 n 关(从0数)之前是第 2n 段，之后是第 2n+1 段
 */
public class Dia {
	/**
	 * Index of the line being shown within its passage; draw reads it for both the name and the
	 * text, so it must stay below that passage's line count or draw throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public int dia_next;// 当前第几句
	/**
	 * Recorded by choosestate; draw takes its passage as a parameter instead of reading this
	 * field.
	 */
	public int duihua;// 当前第几段对话

	public String charRes_cunzhang = "/cunzhang.role";
	public String charRes_xiyangyang = "/xiyangyang.role";
	public String charRes_meiyangyang = "/meiyangyang.role";
	public String charRes_pangyangyang = "/pangyangyang.role";
	public String charRes_kuyangyang = "/kuyangyang.role";
	public String charRes_liyangyang = "/liyangyang.role";
	public String charRes_huidalang = "/huidalang.role";
	public String charRes_guhuolang = "/guhuolang.role";
	public String charRes_hongdalang = "/hongdalang.role";
	public String charRes_daweibalang = "/daweibalang.role";
	public String charRes_xiaohuilang = "/xiaohuilang.role";
	public String charRes_shuangweilang = "/shuangweilang.role";
	public String charRes_langwaipo = "/langwaipo.role";
	public String charRes_wudalang = "/wudalang.role";
	public String charRes_jiangshilang = "/jiangshilang.role";
	public String charRes_baiyanlang = "/baiyanlang.role";
	public String charRes_shanzeilang = "/shanzeilang.role";
	public String charRes_feijilang = "/feijilang.role";
	public String charRes_sanbinglang = "/sanbinglang.role";
	public String charRes_haidaochuanzhang = "/haidaochuanzhang.role";
	public String charRes_latalang = "/latalang.role";
	public String charRes_jinganglang = "/jinganglang.role";

	// 说话人编号对应的名字(Dialogue.ChangeDongHua 按编号选动画)
	private final String[] name = { "", "村长：", "羊咩咩：", "羊咪咪：", "羊嘟嘟：", "羊酷酷：", "羊帅帅：", "灰大狼：", "骨火狼：",
			"红大狼：", "大尾巴狼：", "小灰狼：", "双尾狼：", "狼外婆：", "巫大狼：", "僵尸狼：", "白眼狼：", "山贼狼：", "飞机狼：", "散兵狼：",
			"海盗船长：", "喇嗒狼：", "金刚狼：" };

	// 每句的说话人编号
	public int[][] peopele = { { 1, 2, 11 }, { 11, 2 }, { 11, 2 }, { 1, 2 }, { 9, 2 }, { 9, 1 }, { 10, 2 },
			{ 10, 2 }, { 1, 3, 2 }, { 12, 3 }, { 7, 2 }, { 7, 1 }, { 13, 2 }, { 13, 2 }, { 14, 4, 2 }, { 14, 4 },
			{ 15, 2 }, { 15, 1 }, { 16, 2 }, { 16, 2 }, { 17, 6, 2 }, { 17, 6 }, { 18, 2 }, { 18, 1 }, { 19, 2 },
			{ 19, 2 }, { 20, 5, 2 }, { 20, 5 }, { 8, 2 }, { 8, 1 }, { 21, 2 }, { 21, 2 }, { 22, 7, 2 },
			{ 22, 1, 2 } };

	/**
	 * Indexed like peopele: words[i][j] is spoken by speaker peopele[i][j]. For example, passage 0
	 * has speakers 1, 2 and 11 and three lines. There are 34 passages, two per level, so levels 0
	 * to 16 have dialogue.
	 */
	private String[][] words = {
			{ "羊咩咩，小灰狼们又来偷袭羊村了！", "村长放心，我这就去守住羊村！", "嘿嘿，今天一定要抓几只羊回去！" },
			{ "哎哟，这只羊好厉害，快撤！", "哼，下次别再来了！" },
			{ "上次输了不算，这次我们狼多！", "来多少都一样，看我的！" },
			{ "干得好，羊咩咩！", "狼群不会罢休的，我们要小心。" },
			{ "小的们，给我冲进羊村！", "红大狼也来了，准备战斗！" },
			{ "可恶，我还会回来的！", "快去修补防御塔吧。" },
			{ "我的尾巴可是很厉害的！", "那就让你尝尝炸弹的厉害！" },
			{ "我的尾巴……被烧焦了！", "又守住了一次！" },
			{ "前面的狼越来越多了。", "羊咩咩，我也想帮忙！", "好，我们一起保卫羊村！" },
			{ "两条尾巴也打不过你们……", "女生也很厉害哦！" },
			{ "我灰大狼亲自出马，羊村必败！", "灰大狼，你又来了！" },
			{ "我还会回来的！", "灰大狼又飞走了。" },
			{ "乖羊羊，快开门呀。", "我们才不会上当！" },
			{ "唉，骗不到羊了……", "大家都平安就好。" },
			{ "我的巫术会让你们的塔失灵！", "我来帮你们挡住他！", "谢谢你，羊嘟嘟！" },
			{ "我的巫术怎么没用？", "嘿嘿，力气才是最重要的。" },
			{ "嗷……羊……肉……", "好可怕，快建塔！" },
			{ "嗷……", "终于把它们赶走了。" },
			{ "哼，谁也别想拦住我！", "那就试试看！" },
			{ "算你们厉害。", "羊村有我们守护！" },
			{ "此路是我开，交出羊来！", "有我在，你们休想得逞！", "羊帅帅，一起上！" },
			{ "撤，快撤！", "这些狼不堪一击。" },
			{ "我从天上来，看你们怎么挡！", "天上也躲不过我们的塔！" },
			{ "我的飞机坏了……", "干得漂亮！" },
			{ "兄弟们，分散进攻！", "大家守好每一条路！" },
			{ "怎么到处都是塔……", "狼群越来越狡猾了。" },
			{ "抢光羊村的宝贝！", "这些狼对我来说简直小菜一碟。", "羊酷酷，靠你了！" },
			{ "我的船……", "太简单了。" },
			{ "我的火焰会烧毁一切！", "小心它爆炸，别让它靠近塔！" },
			{ "火……灭了……", "真是一场恶战。" },
			{ "喇嗒喇嗒，我来啦！", "吵死了，看招！" },
			{ "喇嗒……我输了……", "只剩最后一关了！" },
			{ "我是最强的金刚狼，羊村是我的了！", "这次一定能赢！", "大家一起上，最后一战！" },
			{ "不可能……我竟然输了！", "羊村终于安全了！", "谢谢大家！" } };

	// 每句的说话人名字
	public String[][] person = new String[peopele.length][];
	// 每句的表情，0 为没有
	public int[][] biaoqing = new int[peopele.length][];

	/**
	 * Each speaker number is looked up once here, so draw needs only an array read; number 0 would
	 * give an empty name. Example: peopele[0][2] is 11, so person[0][2] becomes name[11]. The
	 * biaoqing rows are sized like the speaker rows and left at 0.
	 */
	public Dia() {
		for (int i = 0; i < peopele.length; i++) {
			person[i] = new String[peopele[i].length];
			biaoqing[i] = new int[peopele[i].length];
			for (int j = 0; j < peopele[i].length; j++) {
				person[i][j] = name[peopele[i][j]];
			}
		}
	}

	/**
	 * Stores the passage only; dia_next is left as it was.
	 */
	public void choosestate(int duihua) {
		this.duihua = duihua;
	}

	/**
	 * Starts a passage from its first line; the argument is not read.
	 */
	public void Init(int duihua) {
		dia_next = 0;
	}

	/**
	 * The name is drawn at (x, y) with anchor 0, which is top-left. The line's text goes 40 px to
	 * the right and 50 px lower, in colour 0xffd97f, through Tools.drawString.
	 */
	public void draw(Graphics g, int x, int y, int duihua) {
		g.drawString(person[duihua][dia_next], x, y, 0);
		Tools.drawString(g, words[duihua][dia_next], x + 40, y + 50, 780, 44, 0xffd97f, 36, false, 0);
	}
}
