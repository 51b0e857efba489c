/*
 * App-wide constants: names and keys for stored user and login data, layout and WeChat share
 * modes, payment labels, list load modes, activity request codes, study category codes and speech
 * service credentials.
 */
package com.bellator.abpro.tools;

public class Configs {
    /**
     * Each stored item is read with the same name and key pair that wrote it. Changing a value
     * here makes data saved under the old string unreachable.
     */
    public final static String SP_UINFO_SP_NAME = "USER_INFO_NAME";
    public final static String SP_UINFO_KEY = "USER_INFO";
    public final static String SAVE_LOGIN_SP_NAME = "savaLoginSpname";
    public final static String SAVE_LOGIN_KEY = "savaLoginKey";

    public static final int LM_HORIZONTAL = 0;                                                          //横向布局
    public static final int LM_VERTICAL = 1;                                                            //纵向布局

    public static final int WX_SHARE_SESSION = 0;                                                       //微信分享至好友
    public static final int WX_SHARE_TIME_LINE = 1;                                                     //微信分享至朋友圈


    public static final String PAY_TYPE_WX = "微信支付";                                                 //支付方式
    public static final String PAY_TYPE_YE = "余额支付";                                                 //支付方式
    public static final String PAY_TYPE_ZFB = "支付宝支付";                                               //支付方式

    /**
     * These two values let one callback tell a load-more result from a refresh. They must differ.
     */
    public static final int LOAD_MORE_DATA = 6;                                                         //加载更多
    public static final int REFRSH_DATA = 7;                                                            //刷新


    //判断是不是没有添加图片的按钮
    public static final int IMAGE_ITEM_ADD = -1;
    /**
     * IntentTools.gotoPick starts picker activities with REQUEST_CODE_SELECT and
     * REQUEST_CODE_PHONE. All three codes must stay distinct so onActivityResult can tell the
     * results apart.
     */
    public static final int REQUEST_CODE_SELECT = 100;
    public static final int REQUEST_CODE_PREVIEW = 101;
    public static final int REQUEST_CODE_PHONE = 102;


    //学习，社会
    public static final int INTENT_STUDY_CODE_SD = 0x1002;
    /**
     * The study codes run from 0x1001 to 0x1008 (4097 to 4104) and are all distinct. They are not
     * declared in numeric order.
     */
    public static final int INTENT_STUDY_CODE_JDS = 0x1008;

    public static final int INTENT_STUDY_CODE_FY = 0x1001;
    public static final int INTENT_STUDY_CODE_WH = 0x1003;


    public static final int INTENT_STUDY_CODE_TIME = 0x1004;
    public static final int INTENT_STUDY_CODE_YINS = 0x1005;


    public static final int INTENT_STUDY_CODE_GOWU = 0x1006;
    public static final int INTENT_STUDY_CODE_WZ = 0x1007;


    //百度语音
    public static final String BD_TTS_APPID = "YOUR_BD_TTS_APPID";
    public static final String BD_TTS_APPKEY = "YOUR_BD_TTS_APPKEY";
    public static final String BD_TTS_SECRETKEY = "YOUR_BD_TTS_SECRETKEY";
}
