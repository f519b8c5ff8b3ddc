/*
 * Static facade over the game's service calls: init, billing lookup, ordering, save-game storage,
 * score reporting and recharge. Every value-returning method ignores its arguments and returns
 * null. RechargeEx returns without ever calling its callback. Callers must therefore treat null as
 * a possible result from each call.
 */
package com.talletia.iptv.j2me.stbapi;

import com.talletia.iptv.j2me.stbapi.recharge.RechageInterface;

import main.MainMIDlet;

public class STBAPI {
	public static class SysConfig{
		/**
		 * Mutable and defaults to zero, unlike the fee and rank constants below, which are all
		 * null.
		 */
		public static int Feeratio;
		
		public static final String Fee100=null;
		public static final String Fee200=null;
		public static final String Fee500=null;
		public static final String Fee1000=null;
		/*各游戏排行榜id*/
		public static final String RankID=null;
	}
	
	/**
	 * Returns null for any midlet, so no init status string is ever produced.
	 */
	public static String Init(MainMIDlet midlet){
		return null;
	}

	/*获取用户计费信息*/
	public static UserInfo GetUserInfo(){
		
        return null;
	}

	/*下购物订单*/
	public static  Account  OrderTool(String QQNum, String orderno){
		return null;
	}

	/*获取服务器时间*/
	public static String GetServiceDate(){
		return null;
	}

	/*获取游戏的存档列表*/
	public static SaveList GetSaveList(){
		return null;
	}

	/*获取游戏的存档信息*/
	public static  GameData LoadGameData(String Saveid){
		return null;
	}

	/*上传游戏数据*/
	public static  String SaveGameData(String QQNum, String gama, String dataValue){
		return null;
	}

	/*删除游戏数据，参数为存档id*/
	public static  String DelGameData(String saveId){
		return null;
	}

	/*上传游戏排行榜数据*/
	public static String ReportScore(String gama, int score){
		return null;
	}

	/*充值接口，结果通过回调接口返回*/
	public static  void  RechargeEx(String saveString, String name, String des, int amount, String qq, RechageInterface rechageInterface){
	}

	/*充值接口*/
	public static Account Recharge(String productName, int amount, String qq, String password){
		return null;
	}
}
