/*
 * Declares the app's HTTP API for Retrofit, one method per server endpoint, covering accounts,
 * feeds, circles, orders, rooms, addresses, uploads and payment preparation. Retrofit builds an
 * implementation of the interface and turns each call into a request from the method's
 * annotations: the verb, the path relative to the base URL, and query, form or multipart
 * parameters. Each method returns an RxJava Observable, so nothing is sent until a caller
 * subscribes. Most endpoints hand back the parsed JSON as a loose Map, while a few order and room
 * calls map straight onto OrderBean, ResultBean or TicketResultBean.
 */
package com.evvatra.yjqc.api;

import okhttp3.MultipartBody;

import com.evvatra.yjqc.model.OrderBean;
import com.evvatra.yjqc.model.ResultBean;
import com.evvatra.yjqc.model.TicketResultBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface ApiService {

    /**
     * 注册
     */
    @POST(value = "user")
    Observable<Map<String, Object>> register(@Query("username") String isLogin,
                                          @Query("password") String password,
                                          @Query("code") String code,
                                          @Query("refereeCode") String refereeCode);

    /**
     * 登录
     */
    @POST(value = "login")
    Observable<Map<String, Object>> login(@Query("username") String isLogin,
                                       @Query("password") String password,
                                       @Query("code") String code);

    /**
     * 轮播图
     */
    @GET(value = "index/carousel")
    Observable<Map<String, Object>> getCarousel();

    /**
     * 首页字典
     */
    @GET(value = "toolDict/list?labelKey=index")
    Observable<Map<String, Object>> listIndexDicts();

    /**
     * 热点推送信息
     */
    @GET(value = "index/hot")
    Observable<Map<String, Object>> listHotTopics(@Query("current") int current,
                                               @Query("size") int size,
                                               @Query("labelValue") String labelValue);

    /**
     * 附近的人发布的动态
     */
    @GET(value = "index/nearby")
    Observable<Map<String, Object>> listNearbyDynamics(@Query("current") int current,
                                                    @Query("lng") String lng,
                                                    @Query("lat") String lat,
                                                    @Query("distance") String distance,
                                                    @Query("size") int size);

    /**
     * 关注
     */
    @GET(value = "index/follow")
    Observable<Map<String, Object>> listFollowing(@Query("followUserId") Long followUserId,
                                               @Query("current") int current,
                                               @Query("size") int size);

    /**
     * 话题圈列表分类
     */
    @GET(value = "circle/listByType")
    Observable<Map<String, Object>> listCirclesByType(@Query("name") String name);

    /**
     * 评论 动态详情页面
     */
    @GET(value = "userComment/details")
    Observable<Map<String, Object>> getCommentDetails(@Query("id") Long id);

    /**
     * 商家动态列表查询（首页）
     */
    @GET(value = "storeDynamic/list")
    Observable<Map<String, Object>> listStoreDynamics(@Query("current") int current,
                                                   @Query("size") int size);

    /**
     * 商家分类列表查询（点餐，商城）
     */
    @GET(value = "storeOrderingGoods/categoryList")
    Observable<Map<String, Object>> listStoreCategories(@Query("storeId") Long storeId);

    /**
     * 商家优惠等级详情
     */
    @GET(value = "storeOrderingGoodsDiscount/details")
    Observable<Map<String, Object>> getStoreDiscount(@Query("storeId") Long storeId);

    /**
     * 商品规格列表查询
     */
    @GET(value = "storeOrderingGoods/specList")
    Observable<Map<String, Object>> listGoodsSpecs(@Query("goodsId") Long goodsId, @Query("storeId") Long storeId);

    /**
     * 商品分类列表查询
     */
    @GET(value = "storeOrderingGoods/list")
    Observable<Map<String, Object>> listGoodsByCategory(@Query("categoryId") Long categoryId, @Query("storeId") Long storeId);

    /**
     * 查询用户主页
     */
    @GET(value = "userInfo/index")
    Observable<Map<String, Object>> getUserIndex(@Query("visitUserId") Long visitUserId);

    /**
     * 用户的戳一戳列表
     */
    @GET(value = "userCustom/list?size=20")
    Observable<Map<String, Object>> listCustoms(@Query("current") int current,
                                             @Query("visitUserId") Long visitUserId);

    /**
     * 浏览你戳过的
     */
    @GET(value = "userCustom/listForMyPraise")
    Observable<Map<String, Object>> listMyPraises(@Query("current") int current,
                                               @Query("size") int size);

    /**
     * 查询你戳过他的
     */
    @GET(value = "userCustom/listForOthers?size=20")
    Observable<Map<String, Object>> listOtherUsersCustom(@Query("current") int current);

    /**
     * 签到状态
     */
    @GET(value = "userSignIn")
    Observable<Map<String, Object>> getSignInStatus();

    /**
     * 签到
     */
    @POST(value = "userSignIn")
    Observable<Map<String, Object>> signIn();

    /**
     * 抢单信息列表
     */
    @GET(value = "secondKillGoodsMakeup/newsList")
    Observable<Map<String, Object>> listSecondKillNews(@Query("hours") String hours);

    /**
     * 抢单信息详情
     */
    @GET(value = "secondKillGoodsMakeup/newsDetails")
    Observable<Map<String, Object>> getNewsDetails(@Query("id") Long id);

    /**
     * 抢单详情页获取当前订单金额
     */
    @GET(value = "secondKillGoodsMakeup/payDetail")
    Observable<Map<String, Object>> getPayDetail(@Query("id") Long id);

    /**
     * 抢单提交订单
     */
    @POST(value = "secondKillGoodsMakeup")
    Observable<ResultBean> makeSecondKillOrder(@Query("id") Long id,
                                            @Query("severalPeople") int severalPeople,
                                            @Query("goldCoin") int goldCoin,
                                            @Query("silverCoin") int silverCoin,
                                            @Query("copperCoin") int copperCoin,
                                            @Query("nextTotalPrice") String nextTotalPrice,
                                            @Query("totalOffer") String totalOffer,
                                            @Query("totalPrice") String totalPrice);

    /**
     * 取消订单
     */
    @POST(value = "userOrder/newsCancel")
    Observable<Map<String, Object>> cancelOrder(@Query("orderId") Long orderId);

    /**
     * 获取优惠券列表
     */
    @GET(value = "userWallet/coupon")
    Observable<Map<String, Object>> getCoupons();

    /**
     * 用户门票列表
     */
    @GET(value = "userTicket/list")
    Observable<Map<String, Object>> listTickets(@Query("type") int type,
                                             @Query("current") int current,
                                             @Query("size") int size);

    /**
     * 最新订单列表
     *
     * @param current 页码
     */
    @GET(value = "userOrder/newsList?size=20")
    Observable<OrderBean> listOrderNews(@Query("current") int current);

    /**
     * 话题动态
     */
    @GET(value = "circle/list")
    Observable<Map<String, Object>> listCircleDynamics(@Query("circleId") Long circleId,
                                                    @Query("current") int current,
                                                    @Query("size") int size);

    /**
     * 通讯录 - 历史
     */
    @GET(value = "userLetter/letterList")
    Observable<Map<String, Object>> listLetters();

    /**
     * 通讯录 - 我的推荐
     */
    @GET(value = "userInfo/refereeList")
    Observable<Map<String, Object>> listReferees();

    /**
     * 搜索话题圈
     */
    @GET(value = "circle/search")
    Observable<Map<String, Object>> searchCircles(@Query("content") String content);

    /**
     * 房间详情
     */
    @GET(value = "goodsRoom/detail")
    Observable<Map<String, Object>> getRoomDetail(@Query("id") Long id);

    /**
     * 房间列表
     */
    @GET(value = "goodsRoom/roomList")
    Observable<Map<String, Object>> listRooms();

    /**
     * 预定房间详情
     */
    @GET(value = "goodsRoom/appointDetail")
    Observable<Map<String, Object>> getAppointDetail(@Query("id") Long id,
                                            @Query("type") String type,
                                            @Query("time") String appointTime,
                                            @Query("field") String timePeriod);

    /**
     * 预定房间支付 抵扣金币
     */
    @GET(value = "goodsOrderRoom/deductCoin?coinPrice=9900")
    Observable<Map<String, Object>> deductCoin(@Query("roomId") Long id,
                                            @Query("goldCoin") int goldCoin,
                                            @Query("silverCoin") int silverCoin);

    /**
     * 预定房间记录
     */
    @GET(value = "goodsOrderRoom/appointRoom")
    Observable<Map<String, Object>> listAppointRooms();

    /**
     * 通讯录 - 发送私信
     */
    @POST(value = "userLetter/sendInfo")
    Observable<Map<String, Object>> sendLetter(@Query("acceptUserId") Long acceptUserId,
                                            @Query("letterContent") String letterContent);

    /**
     * 通讯录 - 查询对话 / 查看详情
     */
    @GET(value = "userLetter/letterInfo")
    Observable<Map<String, Object>> getLetterInfo(@Query("sendUserId") Long sendUserId);

    /**
     * 我的上传
     */
    @GET(value = "userUpload/list?size=20")
    Observable<Map<String, Object>> listUploads(@Query("current") int current,
                                             @Query("visitUserId") Long visitUserId);

    /**
     * 上传
     */
    @Multipart
    @POST(value = "userUpload")
    Observable<Map<String, Object>> uploadFile(@Query("type") int type,
                                            @Query(value = "responseType") int responseType,
                                            @Part MultipartBody.Part file);

    /**
     * 用户动态列表
     */
    @GET(value = "userDynamic/list?size=20")
    Observable<Map<String, Object>> listUserDynamics(@Query("current") int current,
                                                  @Query("visitUserId") Long visitUserId);

    /**
     * 保存图片动态
     */
    @POST(value = "userDynamic/saveContentImages")
    Observable<Map<String, Object>> saveImageDynamic(@Query("typeId") Long typeId,
                                                  @Query("lng") Double lng,
                                                  @Query("lat") Double lat,
                                                  @Query("address") String address,
                                                  @Query("browse") String browse,
                                                  @Query("content") String content,
                                                  @Query("uploadIds") String uploadIds,
                                                  @Query("circleId") Long circleId);

    /**
     * 保存视频动态
     */
    @POST(value = "userDynamic/saveContentVideo")
    Observable<Map<String, Object>> saveVideoDynamic(@Query("typeId") Long typeId,
                                                  @Query("lng") Double lng,
                                                  @Query("lat") Double lat,
                                                  @Query("address") String address,
                                                  @Query("browse") String browse,
                                                  @Query("content") String content,
                                                  @Query("uploadId") Long uploadId,
                                                  @Query("circleId") Long circleId);

    /**
     * 保存动态（文字）
     */
    @POST(value = "userDynamic/saveContent")
    Observable<Map<String, Object>> saveDynamicContent(@Query("typeId") Long typeId,
                                                    @Query("lng") Double lng,
                                                    @Query("lat") Double lat,
                                                    @Query("address") String address,
                                                    @Query("browse") String browse,
                                                    @Query("content") String content,
                                                    @Query("circleId") Long circleId);

    /**
     * 分享/转发动态
     */
    @POST(value = "/userDynamic/saveContentTransmit")
    Observable<Map<String, Object>> shareTransmitDynamic(@Query(value = "content", encoded = true) String content,
                                                        @Query("userDynamicId") Long userDynamicId);

    /**
     * 分享动态
     */
    @GET(value = "userDynamic/share")
    Observable<Map<String, Object>> shareDynamic(@Query("userDynamicId") Long userDynamicId);

    /**
     * 查询用户动态
     */
    @GET(value = "userDynamic")
    Observable<Map<String, Object>> getDynamic(@Query("id") Long id);

    /**
     * 删除动态
     */
    @DELETE(value = "userDynamic")
    Observable<Map<String, Object>> deleteDynamic(@Query("id") Long id);

    /**
     * 投诉帖子
     */
    @POST(value = "userDynamicComplain")
    Observable<Map<String, Object>> complainDynamic(@Query("userDynamicId") Long userDynamicId,
                                                 @Query("labelValue") String labelValue);

    /**
     * 评论投诉列表
     */
    @GET(value = "toolDict/list?labelKey=complain")
    Observable<Map<String, Object>> listComplainDicts();

    /**
     * 添加评论
     */
    @POST(value = "userComment")
    Observable<Map<String, Object>> addComment(@Query("userDynamicId") Long userDynamicId,
                                            @Query("parentId") Long parentId,
                                            @Query(value = "content", encoded = true) String content);

    /**
     * 删除评论
     */
    @DELETE(value = "userComment")
    Observable<Map<String, Object>> deleteComment(@Query("id") Long id,
                                               @Query("userDynamicId") Long userDynamicId);

    /**
     * 关注用户
     */
    @POST(value = "userFollow")
    Observable<Map<String, Object>> followUser(@Query("followUserId") Long followUserId,
                                            @Query("check") int check);

    /**
     * 戳他
     */
    @POST(value = "userCustom")
    Observable<Map<String, Object>> updateCustom(@Query("userDynamicId") Long userDynamicId,
                                              @Query("check") int check,
                                              @Query("type") int type);

    /**
     * 查看活动列表
     */
    @GET(value = "operateActivity/list")
    Observable<Map<String, Object>> listActivities(@Query("current") int current,
                                                @Query("size") int size);

    /**
     * 查看往期活动列表
     */
    @GET(value = "operateActivity/listPast")
    Observable<Map<String, Object>> listPastActivities(@Query("current") int current,
                                                    @Query("size") int size);

    /**
     * 提交点餐订单
     */
    @FormUrlEncoded
    @POST(value = "storeOrderingGoods/ordering")
    Observable<ResultBean> submitOrdering(@Field(value = "content") String content);

    /**
     * 修改个人信息
     */
    @POST(value = "userInfo/update")
    Observable<Map<String, Object>> updateUserInfo(@QueryMap Map<String, Object> params);

    /**
     * 发送验证码
     */
    @POST(value = "shortMessage")
    Observable<Map<String, Object>> sendSms(@Query("mobile") String mobile,
                                         @Query("type") int type);

    /**
     * 修改密码
     */
    @PUT(value = "user/changePassword")
    Observable<Map<String, Object>> changePassword(@Query("originalPassword") String oldPsw,
                                                @Query("password") String newPsw);

    /**
     * 变更手机号
     */
    @PUT(value = "user/changePhone")
    Observable<Map<String, Object>> changePhone(@Query("username") String phone,
                                             @Query("code") String sms);

    /**
     * 查询用户角色
     */
    @GET(value = "userRoleAuth/list")
    Observable<Map<String, Object>> listRoles();

    /**
     * 提交-伴聊申请表
     */
    @POST(value = "userRoleAuth/partner")
    Observable<Map<String, Object>> submitPartnerAuth(@Query("idCardUrl") String idCardUrl);

    /**
     * 提交-校园伴侣申请表
     */
    @POST(value = "userRoleAuth/student")
    Observable<Map<String, Object>> submitStudentAuth(@Query("studentIdUrl") String studentIdUrl,
                                                   @Query("name") String name,
                                                   @Query("studentCode") String studentCode);

    /**
     * 意见提交
     */
    @POST(value = "userIdea")
    Observable<Map<String, Object>> submitIdea(@Query("labelValue") String labelValue,
                                            @Query("name") String name,
                                            @Query("gender") String gender,
                                            @Query("school") String school,
                                            @Query("age") String age,
                                            @Query("speciality") String speciality,
                                            @Query("telephone") String telephone,
                                            @Query("described") String described);

    /**
     * 查询用户隐私设置
     */
    @GET(value = "userPrivacySettings")
    Observable<Map<String, Object>> getPrivacySettings();

    /**
     * 修改用户隐私设置
     */
    @PUT(value = "userPrivacySettings")
    Observable<Map<String, Object>> updatePrivacySettings(@QueryMap Map<String, Object> params);

    /**
     * 商家提交
     */
    @POST(value = "/merchant/save")
    Observable<Map<String, Object>> submitMerchant(@Query("enterpriseName") String enterpriseName,
                                                @Query("storeName") String storeName,
                                                @Query("type") String type,
                                                @Query("legal") String legal,
                                                @Query("realName") String realName,
                                                @Query("idcard") String idcard,
                                                @Query("idcardFronturl") String idcardFronturl,
                                                @Query("idcardBackurl") String idcardBackurl,
                                                @Query("mobile") String mobile,
                                                @Query("registNumber") String registNumber,
                                                @Query("orgCode") String orgCode,
                                                @Query("licenseUrl") String licenseUrl,
                                                @Query("businessLicenseNumber") String businessLicenseNumber);

    /**
     * 获取用户的关注/粉丝列表
     */
    @GET(value = "userFollow/list?size=20")
    Observable<Map<String, Object>> listFollows(@Query("current") int current,
                                             @Query("type") int type);

    /**
     * 当前用户加入的话题
     */
    @GET(value = "/user/circleList?size=20")
    Observable<Map<String, Object>> listUserCircles(@Query("current") int current, @Query("userId") Long userId);

    /**
     * 话题详情
     */
    @GET(value = "circle/details")
    Observable<Map<String, Object>> getCircleDetails(@Query("circleId") Long circleId);

    /**
     * 加入话题
     */
    @POST(value = "circleJoin")
    Observable<Map<String, Object>> joinCircle(@Query("circleId") Long circleId);

    /**
     * 离开话题
     */
    @DELETE(value = "circleJoin")
    Observable<Map<String, Object>> leaveCircle(@Query("circleId") Long circleId);

    /**
     * 获取访问令牌
     */
    @POST(value = "/canrea/getAccessToken")
    Observable<Map<String, Object>> getAccessToken();

    /**
     * 获取用户收货地址列表
     */
    @GET(value = "userAddress/list")
    Observable<Map<String, Object>> listAddresses();

    /**
     * 添加用户收货地址
     *
     * @param userName   收货人姓名
     * @param mobile     收货人手机号
     * @param provinceId 省
     * @param cityId     市
     * @param areaId     区
     * @param address    详细地址
     */
    @POST(value = "userAddress")
    Observable<Map<String, Object>> addAddress(@Query("nickName") String userName,
                                            @Query("mobile") String mobile,
                                            @Query("provinceId") Long provinceId,
                                            @Query("cityId") Long cityId,
                                            @Query("areaId") Long areaId,
                                            @Query("address") String address);

    /**
     * 删除用户收货地址
     *
     * @param id 地址id
     */
    @DELETE(value = "userAddress")
    Observable<Map<String, Object>> deleteAddress(@Query("id") Long id);

    /**
     * 设置用户收货地址为默认地址
     */
    @PUT(value = "userAddress/updateDefault")
    Observable<Map<String, Object>> setDefaultAddress(@Query("id") Long id);

    /**
     * 获取支付宝支付凭证
     */
    @POST(value = "aliPay/prepay")
    Observable<Map<String, Object>> prepayAli(@Query("orderId") Long orderId);


    /**
     * 购买房间门票
     */
    @GET(value = "goodsOrderRoom/buyTicket?price=99")
    Observable<ResultBean> buyTicket(@Query("roomId") Long roomId);


    /**
     * 预约房间
     */
    @POST(value = "goodsOrderRoom/commitRoomOrder")
    Observable<ResultBean> commitRoomOrder(@Query("roomId") Long roomId,
                                        @Query("storeId") Long storeId,
                                        @Query("person") String person,
                                        @Query("price") String price,
                                        @Query("goldCoin") int goldCoin,
                                        @Query("silverCoin") int silverCoin,
                                        @Query("totalOffer")String totalOffer,
                                        @Query("totalPrice") String totalPrice,
                                        @Query("type") String type,
                                        @Query("remark") String remark,
                                        @Query("appointTime") String appointTime,
                                        @Query("field") String field,
                                        @Query("ticketId") Long ticketId,
                                        @Query("mahFlg") String mahFlg,
                                        @Query("roomType") String roomType);

    /**
     * 获取进入预约门票房间的详情
     */
    @GET(value = "goodsOrderRoom/getAppointRoom")
    Observable<TicketResultBean> getAppointRoom(@Query("roomId") Long roomId,
                                             @Query("roomType") String roomType,
                                             @Query("appointTime") String appointTime,
                                             @Query("field") String field);

    /**
     * 按设备查询工具数据
     */
    @GET(value = "toolHairPlate")
    Observable<Map<String, Object>> getHairPlateTool(@Query("device") String did);

    /**
     * 搜索动态内容(搜索按钮)
     */
    @GET(value = "index/search")
    Observable<Map<String, Object>> searchContent(@Query("content") String content,
                                               @Query("current") int current,
                                               @Query("size") int size);

    /**
     * 退登
     */
    @DELETE(value = "logoff")
    Observable<Map<String, Object>> logout();
}
