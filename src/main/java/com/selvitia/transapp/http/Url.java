/*
 * Holds the server addresses the app calls, as public static strings built once when the class is
 * first loaded. Most fields are formed by appending a path to IP, so they share its host and the
 * /tuangou/api/service/shop prefix. IP must be declared above every field that uses it, since a
 * static initializer cannot read a field declared later by its simple name. Because the fields are
 * not final, reassigning IP at run time leaves every already-built address unchanged. The upload
 * address at the end is written out in full and uses the /tuangou/api/common path instead of the
 * shop prefix.
 */
package com.selvitia.transapp.http;

/**
 * Has only static members, so callers read the fields directly and never need an instance.
 */
public class Url {
    /**
     * Base prefix for the derived fields. Each concatenation below copies its current value when
     * the class initializes, so a later assignment to IP changes only IP itself, not loginSmsCode,
     * login or any other field built from it.
     */
    public static String IP = "http://203.0.113.10/tuangou/api/service/shop";
    /**
     * Host root with no path, kept apart from IP and not used to build any other field in this
     * class.
     */
    public static String WebIP = "http://203.0.113.10";
    /**
     * Carries a fixed id in its query string, so the address is complete as written and needs no
     * parameters added before it is requested.
     */
    public static String WDQY = IP + "/sideline/a/taboutus/tAboutus/disPlayDetail?id=e65d0de3a8184df8b5ea6ad0f3147555";

    /**
     * The sideline paths nest under the shop prefix: sendSmsCode ends up as IP followed by
     * "/sideline/api/sendSmsCode".
     */
    public static String sendSmsCode = IP + "/sideline/api/sendSmsCode";//登录验证码
    public static String login = IP + "/sideline/api/login";//登录
    /**
     * The two agreement addresses share one path and differ only in the id query value, 1 here and
     * 2 on the next line.
     */
    public static String YHXY = IP + "/display/agreement?id=1";//用户协议
    public static String YSXY = IP + "/display/agreement?id=2";//隐私协议


    // 登录
    public static String userLogin = IP + "/login";
    // 注册
    public static String register = IP + "/api/register";
    // 获取短信验证码
    public static String getAuthCode = IP + "/getAuthCode";
    // 判断是否入驻
    public static String shopExist = IP + "/shopExist";
    // 第三方登录
    public static String thirdLogin = IP + "/api/thirdLogin";
    // 第三方登录绑定手机号
    public static String bindPhone = IP + "/api/bindPhone";
    // 店铺信息
    public static String userInfo = IP + "/api/userInfo";
    // 首页信息
    public static String home = IP + "/home";
    // 提交入驻申请
    public static String joinApply = IP + "/joinApply";
    // 修改营业时间
    public static String updateOpening = IP + "/updateOpening";
    //修改起送价、运费
    public static String updateCarriage = IP + "/updateCarriage";
    //评价消息
    public static String commentList = IP + "/commentList";
    //阅读消息
    public static String readmeList = IP + "/readmeList";
    //未读消息
    public static String messageList = IP + "/messageList";
    //平台联系电话
    public static String platformPhone = IP + "/platformPhone";
    //忘记密码
    public static String retrievePassword = IP + "/retrievePassword";
    //修改密码
    public static String resetPassword = IP + "/resetPassword";
    //获取个人信息
    public static String info = IP + "/info";
    //修改个人信息
    public static String updateInfo = IP + "/updateInfo";
    //发送修改手机号验证码
    public static String updateMobile = IP + "/updateMobile";
    //删除商品分类
    public static String deleteGoodsClassify = IP + "/deleteGoodsClassify";
    //修改商品分类
    public static String saveGoodsClassify = IP + "/saveGoodsClassify";
    //商品分类列表
    public static String goodsClassifyList = IP + "/goodsClassifyList";
    //商品列表
    public static String goodsList = IP + "/goodsList";
    //商品类别list
    public static String goodsCategoryList = IP + "/goodsCategoryList";
    //添加或修改商品
    public static String saveGoods = IP + "/saveGoods";
    //下架 或 上架商品
    public static String updateGoodsStatus = IP + "/updateGoodsStatus";
    //商品sku规格列表
    public static String goodsSkuList = IP + "/goodsSkuList";
    //商品sku规格添加或修改
    public static String saveGoodsSkus = IP + "/saveGoodsSkus";
    //商品sku规格删除
    public static String deleteGoodsSkus = IP + "/deleteGoodsSkus";
    //我的钱包
    public static String wallet = IP + "/wallet";
    //充值明细
    public static String dealList = IP + "/dealList";
    //优惠券列表
    public static String couponList = IP + "/couponList";
    //删除优惠券
    public static String deleteCoupon = IP + "/deleteCoupon";
    //添加优惠券
    public static String addCoupon = IP + "/addCoupon";
    //商品详情
    public static String goodsDetail = IP + "/goodsDetail";
    //订单列表
    public static String orderList = IP + "/orderList";
    //订单详情
    public static String orderDetail = IP + "/orderDetail";
    //意见反馈
    public static String feedback = IP + "/feedback";
    //最后一次提现账号
    public static String lastWithdrawAccount = IP + "/lastWithdrawAccount";
    //申请提现
    public static String applyWithdraw = IP + "/applyWithdraw";
    //物流公司列表
    public static String logisticsList = IP + "/logisticsList";
    //申请发货
    public static String orderSend = IP + "/orderSend";
    //商品订单审核
    public static String orderAudit = IP + "/orderAudit";
    //退款协商列表
    public static String refundNegotiateList = IP + "/refundNegotiateList";
    //店铺分类列表
    public static String shopCategoryList = IP + "/shopCategoryList";
    //退款订单审核
    public static String refundAudit = IP + "/refundAudit";
    //商品删除
    public static String deleteGoods = IP + "/deleteGoods";
    //支付定金
    public static String depositOrderPay = IP + "/depositOrderPay";
    //创建定金订单
    public static String depositOrder = IP + "/depositOrder";
    //创建充值订单
    public static String rechargeOrder = IP + "/rechargeOrder";
    //支付充值订单
    public static String rechargeOrderPay = IP + "/rechargeOrderPay";
    //退单到协商阶段
    public static String refundNegotiate = IP + "/refundNegotiate";
    //退款成功确认
    public static String refundConfirm = IP + "/refundConfirm";
    //商品评论列表
    public static String goodsCommentList = IP + "/goodsCommentList";



    //上传
    public static String uploadFile = "http://203.0.113.10/tuangou/api/common/fileUpload";
}
