package com.bellator.abpro.tools;

/**
 * 服务器地址的类
 */
public class SeverUrl {
    //用于获取服务器的基地址
    public static String SEVER_URL = System.getProperty("learnservice.url", "http://edu.example:20005/learnservice");

    //准备登录
    public static String READY_LOGIN = SEVER_URL + "/User/readyLogin";

    //根据token获取句子
    public static String GET_SEN_BY_TOKEN = SEVER_URL + "/Upload/getSenByToken";


    //搜索句子(翻译)
    public static String SEARCH_SEN = SEVER_URL + "/Tranlate/tran";
    //第三方登录
    public static String THIRD_LOGIN = SEVER_URL + "/User/thirdLogin";
    //微信授权登录(access_token, userinfo)的基地址
    public static final String WX_OAUTH_URL = System.getProperty("wechat.oauth.url", "https://api.weixin.qq.com/sns");
    //验证手机号
    public static String VERIFICATION_MOBILENO = SEVER_URL + "/User/verificationMobileNo";


    //注册(根据token注册)
    public static String REGISTER_BY_TOKEN = SEVER_URL+"/User/registerByToken";
    //登录:
    public static String START_LOGIN = SEVER_URL+"/User/login";
    //修改密码
    public static String MODIFY_PS = SEVER_URL +"/User/modifyPs";
    //上传头像
    public static String UP_HEADIMG = SEVER_URL+"/User/upHeadImg";
    //修改用户信息
    public static String UP_MODIFY = SEVER_URL + "/User/modify";
    //设置学习记录
    public static String SET_USER_RECORD = SEVER_URL +"/User/setUserRecord";
    //获取用户学习记录
    public static String GET_USER_RECORD = SEVER_URL +"/User/getUserRecord";
    //上传反馈图片
    public static String UP_FEEDBACK_IMG = SEVER_URL +"/User/upFeedbackImg";
    //用户反馈
    public static String SET_USER_FEEDBACK = SEVER_URL +"/User/setUserFeedback";
    //签到
    public static String SET_SIGN = SEVER_URL +"/User/setSign";
    //分享
    public static String SET_SHARE = SEVER_URL +"/User/setShare";
    //获取积分
    public static String GET_JIFEN = SEVER_URL +"/User/getJiFen";
    //获取积分类别
    public static String GET_JIFEN_TYPE = SEVER_URL +"/User/getJiFenType";


    //提交翻译需求
    public static String NEED_TRAN = SEVER_URL +"/WorkTran/needTran";
    //获取翻译
    public static String GET_WORK_TRAN = SEVER_URL +"/WorkTran/getWorkTran";


    //获取章节内容
    public static String GET_CHAPTER_BY_TOKEN = SEVER_URL + "/Upload/index";
    //获取单词列表
    public static  String GET_WORD_INDEX = SEVER_URL + "/Upload/getWordIndex";
    //获取单词
    public  static   String GET_WORDS =SEVER_URL + "/Upload/getWords";


     //获取视频类别列表
    public static String GET_VIDEO_TYPE = SEVER_URL + "/Video/index_v";
    //获取视频详情
    public static String CONTENT_V = SEVER_URL +"/Video/content_v";
    //增加视频点击量
    public static  String CLICK_COUNT = SEVER_URL + "/Video/clickCount";
    //提交视频评论
    public static  String SET_VIDEO_COMM = SEVER_URL + "/Video/setVideoComm";
    //获取视频评论
    public static  String GET_VIDEO_COMM = SEVER_URL + "/Video/getVideoComm";
    //删除视频评论
    public  static String DEL_VIDEO_COMM = SEVER_URL + "/Video/delVideoComm";


    //个人申请
    public static  String PUT_STUDENT_APPLY = SEVER_URL + "/User/studentApply";


    //RSA加密时应用的key
    public static String KEY = "<RSAKeyValue><Modulus>s0vAwrHnYy9RD+lGVFUzmkPYMgkERG1lsK8z2W1F9rzVjlOMCF4XQMIOEUc5Kc6JS1HWZ2Yvq7r7G33rWjovKbZ1X/EJ68Kd4FgsQ25TFr5pSWcPYqQneQHDFVDdi6sBJbnqsaekcJMcmSdOjpF7iBAPpaze88eqLZaveDcSLHU=</Modulus><Exponent>AQAB</Exponent></RSAKeyValue>";
}
