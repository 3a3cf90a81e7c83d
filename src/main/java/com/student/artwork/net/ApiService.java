/*
 * Declares the app's HTTP endpoints as a Retrofit interface, which Retrofit turns into a working
 * client. Every method returns a Call whose reply is parsed into a BaseModle envelope; MyCallBack
 * reads that envelope's code, message and data. A JSONObject given as @Body is sent as the request
 * body, and one given as @QueryMap is flattened so that each key becomes a query parameter. @Path
 * values fill the braces in the relative path. A path that starts with "/" resolves from the host
 * root, so any path segment in the base URL is dropped for it.
 */
package com.student.artwork.net;

import com.alibaba.fastjson.JSONObject;
import com.student.artwork.base.ComPlaintBean;
import com.student.artwork.base.TableBean;
import com.student.artwork.bean.AdoptListBean;
import com.student.artwork.bean.AllowResultEntity;
import com.student.artwork.bean.AnswerResultEntity;
import com.student.artwork.bean.ArtScoreInfoEntity;
import com.student.artwork.bean.BaseBean;
import com.student.artwork.bean.BaseListBean;
import com.student.artwork.bean.BiexaminerSODetailBean;
import com.student.artwork.bean.CheckTestPaperEntity;
import com.student.artwork.bean.ClassifyBean;
import com.student.artwork.bean.CodeBean;
import com.student.artwork.bean.CollectEntity;
import com.student.artwork.bean.DontCePingBean;
import com.student.artwork.bean.EvaluationDetailBean;
import com.student.artwork.bean.FansEntity;
import com.student.artwork.bean.FrontIndexBean;
import com.student.artwork.bean.HomeEvaluateBean;
import com.student.artwork.bean.HomeEvaluateBean2;
import com.student.artwork.bean.HomeEvaluateDetailBean;
import com.student.artwork.bean.LabelBean;
import com.student.artwork.bean.LikeBean;
import com.student.artwork.bean.MedalBean;
import com.student.artwork.bean.MoneyAndLevelBean;
import com.student.artwork.bean.MoneyBean;
import com.student.artwork.bean.OrderDetailBean;
import com.student.artwork.bean.OrderListBean;
import com.student.artwork.bean.OrdinaryRedBean;
import com.student.artwork.bean.OrgListBean;
import com.student.artwork.bean.PayBean;
import com.student.artwork.bean.PersonDynamicEntity;
import com.student.artwork.bean.PersonFansEntity;
import com.student.artwork.bean.RankBean;
import com.student.artwork.bean.RedDetailsBean;
import com.student.artwork.bean.Review1Bean;
import com.student.artwork.bean.SceneBean;
import com.student.artwork.bean.ScoreInfoEntity;
import com.student.artwork.bean.ScoreRecordEntity;
import com.student.artwork.bean.SignUpCreateBean;
import com.student.artwork.bean.SitautionMemberEntity;
import com.student.artwork.bean.SituationBean;
import com.student.artwork.bean.SituationDynamicBean;
import com.student.artwork.bean.TaskHomeBean;
import com.student.artwork.bean.TikuEntity;
import com.student.artwork.bean.TransactionDetailsBean;
import com.student.artwork.bean.UploadEntity;
import com.student.artwork.bean.UserBean;
import com.student.artwork.bean.VideoCoursesBean;
import com.student.artwork.bean.WeixinBean;
import com.student.artwork.bean.WorkinfoBean;
import com.student.artwork.bean.WorksEntity;
import com.student.artwork.bean.ZhengjieBean;
import com.student.artwork.bean.ZhengjieInfoBean;
import com.student.artwork.utils.commonPopWindow.bean.TagFiveBean;
import com.student.artwork.utils.commonPopWindow.bean.TagFourBean;
import com.student.artwork.utils.commonPopWindow.bean.TagOneBean;
import com.student.artwork.utils.commonPopWindow.bean.TagSixBean;
import com.student.artwork.utils.commonPopWindow.bean.TagTwoBean;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Multipart;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface ApiService {


    /**
     * The filter object is posted as the JSON body, and the reply's data is a BaseListBean page of
     * FansEntity items. Compare it with situationQueries below, which posts to the parent path and
     * returns SituationBean pages. The two differ only by the trailing "fan" segment, so mixing
     * them up still compiles but fetches the wrong resource.
     */
    @POST("situation-service/situation/fan/queries")
    Call<BaseModle<BaseListBean<FansEntity>>> findFanceLimit(@Body JSONObject data);

    /**
     * 已收藏的列表
     *
     * @param data
     * @return
     */
    @POST("myspace-service/tWorkInfoCollection/findConllectionByUserId")
    Call<BaseModle<BaseListBean<CollectEntity>>> findConllectionByUserId(@Body JSONObject data);

    /**
     * 检查是否有答题记录 code00有–01无
     *
     * @param data
     * @return
     */
    @POST("testpaper-service/tTiku/checkIfThereIsATestPaper")
    Call<BaseModle<CheckTestPaperEntity>> checkIfThereIsATestPaper(@Body JSONObject data);

    /**
     * 答题记录
     *
     * @param data
     * @return
     */
    @POST("testpaper-service/tTikuRecord/getRecord")
    Call<BaseModle<BaseListBean<ScoreRecordEntity>>> getHistoryScoreRecord(@Body JSONObject data);

    /**
     * 老师评分 00成功
     *
     * @param data
     * @return
     */
    @POST("testpaper-service/tTiku/submitScore")
    Call<BaseModle<TikuEntity>> teacherSubmitScore(@Body JSONObject data);

    /**
     * 老师获取试卷 0其他1考试中2已提交待考评3考评中4考评完成
     *
     * @param data
     * @return
     */
    @POST("testpaper-service/tTiku/toExamine")
    Call<BaseModle<TikuEntity>> getTeacherTiku(@Body JSONObject data);

    /**
     * 老师获取打分标准等 0其他1考试中2已提交待考评3考评中4考评完成
     *
     * @param params
     * @return
     */
    @GET("testpaper-service/tTiku/scoring")
    Call<BaseModle<ScoreInfoEntity>> getTeacherScoreInfo(@QueryMap JSONObject params);

    /**
     * 艺考生获取模拟士 0其他1考试中2已提交待考评3考评中4考评完成
     *
     * @param data
     * @return
     */
    @PUT("testpaper-service/tTiku/submitTestPaper")
    Call<BaseModle<AnswerResultEntity>> submitTestPaper(@Body JSONObject data);

    /**
     * 重新获得试卷
     *
     * @param data
     * @return
     */
    @PUT("testpaper-service/tTiku/continueExamination")
    Call<BaseModle<TikuEntity>> continueExamination(@Body Map data);

    /**
     * 艺考生获取模拟士 0其他1考试中2已提交待考评3考评中4考评完成
     *
     * @param data
     * @return
     */
    @PUT("testpaper-service/tTiku/submitPractice")
    Call<BaseModle<AnswerResultEntity>> submitPractice(@Body JSONObject data);


    /**
     * 艺考生获取模拟士 0其他1考试中2已提交待考评3考评中4考评完成
     *
     * @param data
     * @return
     */
    @POST("testpaper-service/tTiku/getPractice")
    Call<BaseModle<TikuEntity>> getPractice(@Body Map data);

    /**
     * 虚拟币成绩详情
     *
     * @param data
     * @return
     */
    @GET("evaluation/evaluation/MipEvaluationDetail/submitPractice")
    Call<BaseModle<ArtScoreInfoEntity>> getArtScoreInfo(@QueryMap JSONObject data);

    /**
     * 我的订单
     */
    @GET("evaluation/tEvaluationOrder/getOrderListByExamineeId/{userid}/{examStatus}/{size}/{current}")
    Call<BaseModle<OrderListBean>> getOrderListByExamineeId(
            @Path("userid") String userid
            , @Path("examStatus") String examStatus
            , @Path("size") int size
            , @Path("current") int current
    );

    /**
     * 订单详情
     */
    @GET("evaluation/tEvaluationOrder/getOrderDetailById/{guid}")
    Call<BaseModle<OrderDetailBean>> getOrderDetailById(
            @Path("guid") String guid);

    /**
     * Overloaded with the group method below, and Java picks one by argument types. A single
     * String calls this user-scoped path, while three ints call the group listing. Both replies
     * are typed as MedalBean. Retrofit URL-encodes the userId before placing it in the path
     * segment.
     */
    @GET("usercenter/medal/user/all/{userId}")
    Call<BaseModle<MedalBean>> group(@Path("userId") String userId);

    /**
     * The path order is group, then current, then size, matching the parameter order here. Some
     * other pagers in this interface, such as getOrderListByExamineeId, query and zhangJieQuery,
     * put size before current. For example, group(2, 1, 10) requests ".../group/2/1/10", so
     * swapping the arguments silently asks for a different page.
     */
    @GET("usercenter/medal/group/{group}/{current}/{size}")
    Call<BaseModle<MedalBean>> group(
            @Path("group") int group
            , @Path("current") int current
            , @Path("size") int size);

    /**
     * A PUT with a JSON body. The reply data is a plain String rather than an updated user object,
     * so callers that need fresh user state must fetch it again, for example through findUserById.
     */
    @PUT("usercenter/TUserInfo/updateUserArchivesIsOpen")
    Call<BaseModle<String>> updateUserArchivesIsOpen(@Body JSONObject data);

    /**
     * Same request and reply shape as updateUserArchivesIsOpen, but aimed at the article flag. The
     * body keys come entirely from the caller's JSONObject.
     */
    @PUT("usercenter/TUserInfo/updateUserArticleIsOpen")
    Call<BaseModle<String>> updateUserArticleIsOpen(@Body JSONObject data);

    /**
     * A DELETE with the id only in the path and no body. The reply data is typed as String.
     */
    @DELETE("situation-service/situation/dynamic/{dynamicId}")
    Call<BaseModle<String>> deleteSituationDynamicById(@Path("dynamicId") String dynamicId);

    /**
     * The reply type BaseModle<Void> means the envelope's data carries nothing usable. With
     * MyCallBack, onSuccess is called with null once the code is "00", so handlers must not
     * dereference the data.
     */
    @PUT("situation-service/situation/user")
    Call<BaseModle<Void>> addUserList(@Body JSONObject data);

    /**
     * The int arguments are written as decimal path segments. For example, situationId 3, current
     * 1 and size 20 produce ".../situation/user/3/1/20".
     */
    @GET("situation-service/situation/user/{situationId}/{current}/{size}")
    Call<BaseModle<BaseListBean<SitautionMemberEntity>>> findUserLimit(@Path("situationId") int situationId,
                                                                       @Path("current") int current,
                                                                       @Path("size") int size);

    @HTTP(method = "DELETE", path = "situation-service/situation/user", hasBody = true)
    Call<BaseModle<String>> deleteUser(@Body JSONObject data);

    /**
     * A partial update through PATCH. The reply is typed as the full SituationBean, so the result
     * can replace the caller's local copy.
     */
    @PATCH("situation-service/situation/user/watch")
    Call<BaseModle<SituationBean>> updateWatch(@Body JSONObject data);

    @PUT("myspace-service/tWorkInfo/addWatchNum/{workId}")
    Call<BaseModle<BaseBean>> addWatchNum(@Path("workId") String workId);

    /**
     * Posts to "queries/one" and gets a single SituationBean instead of a BaseListBean page. That
     * is how it differs from situationQueries, which shares the "queries" prefix.
     */
    @POST("situation-service/situation/queries/one")
    Call<BaseModle<SituationBean>> findSituation(@Body JSONObject data);

    /**
     * Same path as addSituation below, but PATCH instead of POST. The HTTP method alone decides
     * whether the server updates or creates, so the annotation must not be changed by mistake.
     */
    @PATCH("situation-service/situation")
    Call<BaseModle<SituationBean>> updateSituation(@Body JSONObject data);

    /**
     * A POST with no body; both ids go in the path, in the order dynamic then user. The reply data
     * is a Boolean, which can be null when the envelope is not "00". Callers that unbox it should
     * go through MyCallBack's code check first.
     */
    @POST("situation-service/situation/dynamic/like/{dynamicId}/{userId}")
    Call<BaseModle<Boolean>> updateSituationDynamicLikeById(@Path("dynamicId") String dynamicId,
                                                            @Path("userId") String userId);

    /**
     * Takes four path segments, mixing an int situationId with a String userId. Paging follows
     * current then size, so (7, "u1", 2, 10) requests ".../dynamic/7/u1/2/10". Note that the
     * dynamic method further down uses a two-segment path under the same prefix.
     */
    @GET("situation-service/situation/dynamic/{situationId}/{userId}/{current}/{size}")
    Call<BaseModle<BaseListBean<SituationDynamicBean>>> findSituationDynamicLimit(@Path("situationId") int situationId,
                                                                                  @Path("userId") String userId,
                                                                                  @Path("current") int current,
                                                                                  @Path("size") int size);

    /**
     * 段位等级配置
     */
    @GET("usercenter/userLevel/levelConfig/list")
    Call<BaseModle<List<RankBean>>> list(@QueryMap JSONObject params);

    /**
     * 段位等级个人任务及获取
     */
    @GET("usercenter/userLevel/levelTask/list")
    Call<BaseModle<List<RankBean>>> levelTask(@QueryMap JSONObject params);

    /**
     * 每日签到
     */
    @POST("usercenter/userSignIn/userSign")
    Call<BaseModle<Void>> userSignIn(@Body JSONObject params);

    /**
     * 收取普通红包
     */
    @PUT("/myspace-service/redPacket/rob/{userId}/{redPacketId}")
    Call<BaseModle<OrdinaryRedBean>> rob(@Path("userId") String userId, @Path("redPacketId") String redPacketId);

    /**
     * 模拟考试试卷信息
     */
    @GET("testpaper-service/tTiku/info-tikuid/{tikuId}")
    Call<BaseModle<TikuEntity>> getSimulationScore(@Path("tikuId") long tikuId);

    /**
     * 视频课程主页
     */
    @GET("evaluation/VideoCourses/query/{userId}/{size}/{current}")
    Call<BaseModle<BaseListBean<VideoCoursesBean>>> query(@Path("userId") String userId,
                                                          @Path("size") int size,
                                                          @Path("current") int current);

    /**
     * 查询课程详情
     */
    @GET("evaluation/VideoCourses/queryCourses/{labelZeroId}/{LabelTwoId}")
    Call<BaseModle<List<TableBean.GetLevelRepVOBean>>> queryCourses(@Path("labelZeroId") int labelZeroId,
                                                                    @Path("LabelTwoId") int LabelTwoId);

    /**
     * 查询课程列表
     */
    @GET("evaluation/VideoCourses/queryList/{userId}/{labelZeroId}/{LabelTwoId}")
    Call<BaseModle<List<TableBean>>> queryCourses(@Path("userId") String userId,
                                                  @Path("labelZeroId") int labelZeroId,
                                                  @Path("LabelTwoId") int LabelTwoId);

    /**
     * 小节查询
     */
    @GET("evaluation/VideoCoursesZhangjie/query/{kechengId}/{size}/{current}/{userId}")
    Call<BaseModle<ZhengjieBean>> zhangJieQuery(@Path("kechengId") String kechengId,
                                                @Path("size") int size,
                                                @Path("current") int current,
                                                @Path("userId") String userId);

    /**
     * 查询课程详情
     */
    @GET("evaluation/VideoCoursesZhangjie/queryInfo/{zhangjieId}/{userId}")
    Call<BaseModle<ZhengjieInfoBean>> queryInfo(@Path("zhangjieId") String zhangjieId,
                                                @Path("userId") String userId);

    /**
     * 解锁章节
     */
    @GET("evaluation/VideoCoursesZhangjie/unlock/{kechengId}/{userId}/{zhangjieId}/{zhangjiePrice}")
    Call<BaseModle<List<TableBean>>> unlock(@Path("kechengId") String kechengId,
                                            @Path("userId") String userId,
                                            @Path("zhangjieId") String zhangjieId,
                                            @Path("zhangjiePrice") String zhangjiePrice);

    /**
     * 重点反馈列表
     */
    @GET("evaluation/VideoCourses/queryList/{userId}")
    Call<BaseModle<List<TableBean>>> queryList(@Path("userId") String userId);

    /**
     * 乐艺平时普通/乐艺 结业普通/乐艺全真
     */
    @GET("task-service/tTaskAcceptance/queryAcceptTaskById")
    Call<BaseModle<TaskHomeBean>> queryAcceptTaskById(@QueryMap JSONObject params);

    /**
     * 考评完成列表
     */
    @GET("evaluation/evaluation/BiexaminerSO/isAdoptlist")
    Call<BaseModle<AdoptListBean>> isAdoptlist(@QueryMap JSONObject params);

    /**
     * 删除红包任务接口
     */
    @DELETE("task-service/tTaskRelease/deleteRelease")
    Call<BaseModle<String>> deleteRelease(@QueryMap JSONObject params);

    /**
     * 修改红包信息
     */
    @PUT("task-service/tTaskRelease/updateRelease")
    Call<BaseModle<String>> updateRelease(@Body JSONObject params);

    /**
     * 机构列表
     */
    @POST("evaluation/evaluation/userMange/orgList")
    Call<BaseModle<OrgListBean>> userMangeOrgList(@Body JSONObject params);

    /**
     * 模拟考试生成试卷（重复上课考平时试卷【不计费】）
     */
    @POST("evaluation/tTiku/simulation")
    Call<BaseModle<List<TableBean>>> simulation(@Body JSONObject params);

    /**
     * 获取订单时间
     */
    @GET("evaluation/evaluation/getOrderTime/getTime")
    Call<BaseModle<String>> getOrderTime(@QueryMap JSONObject params);


    /**
     * 人文分数沟通
     */
    @POST("evaluation/evaluation/MipEvaluationDetail/creatMipEvaluationResultDetail")
    Call<BaseModle<Void>> creatMipEvaluationResultDetail(@Body JSONObject params);

    /**
     * 学生获得分数互动
     */
    @POST("evaluation/evaluation/MipEvaluationDetail/creatMipEvaluationDetail")
    Call<BaseModle<String>> creatMipEvaluationDetail(@Body JSONObject params);

    /**
     * 获取成绩详情
     */
    @GET("evaluation/evaluation/MipEvaluationDetail/getMipEvaluationDetail")
    Call<BaseModle<EvaluationDetailBean>> getMipEvaluationDetail(@Query("examineeOrderId") String examineeOrderId, @Query("isGrade") String isGrade);


    /**
     * 赋分规则
     */
    @POST("testpaper-service/tTiku/create")
    Call<BaseModle<TikuEntity>> createTuku(@Body JSONObject params);

    /**
     * 考试记录
     */
    @GET("testpaper-service/tTiku/practicePaper/{userId}")
    Call<BaseModle<List<EvaluationDetailBean>>> practicePaper(@Path("userId") String userId);


    /**
     * 项目儿里面标签接口
     */
    @GET("evaluation/evaluation/frontIndex/getFirstLabel")
    Call<BaseModle<List<LabelBean.DatasBean>>> getFirstLabel();

    /**
     * The zeroId is sent as the query parameter "zeroId". Because it is a primitive int, the
     * parameter is always present; 0 is sent as "zeroId=0" rather than being left out.
     */
    @GET("evaluation/evaluation/frontIndex/getIndexPic")
    Call<BaseModle<List<FrontIndexBean>>> getIndexPic(@Query("zeroId") int zeroId);

    /**
     * 分页查看同类型风景图接口
     */
    @GET("evaluation/evaluation/frontIndex/getSecondLabel")
    Call<BaseModle<LabelBean>> getSecondLabel(@Query("listLevelId") int zeroId);

    @GET("evaluation/evaluation/frontIndex/getAllCategoryLabels")
    Call<BaseModle<List<ClassifyBean.DatasBean>>> getAllLabels(@Query("listLevelId") int zeroId);

    /**
     * 获取评价列表  美术成绩设置  分类
     */
    @POST("evaluation/evaluation/frontIndex/getEvaluateInfoByLabel")
    Call<BaseModle<LabelBean>> getEvaluateInfoByLabel(@Body JSONObject params);

    /**
     * 提供美术
     */
    @GET("evaluation/evaluation/TEvaluateInfoVOController/AppGetList")
    Call<BaseModle<HomeEvaluateBean2>> getEvaluateInfoByLabel2(@QueryMap JSONObject params);

    /**
     * 评价项目统计  --  评价
     */
    @GET("evaluation/evaluation/TEvaluateInfoVOController/Appdetail")
    Call<BaseModle<HomeEvaluateDetailBean>> detail(@Query("evaluateId") String evaluateId);

    /**
     * 价格区间接口  --  项目
     */
    @GET("evaluation/evaluation/examinee/moneyAndLevel")
    Call<BaseModle<List<MoneyAndLevelBean>>> getMoneyAndLevel(@QueryMap JSONObject params);

    /**
     * 报名费用
     */
    @GET("evaluation/evaluation/evaluation/examinee/getMoney")
    Call<BaseModle<MoneyBean>> examineeGetMoney(@QueryMap JSONObject params);

    /**
     *价格区间接口  --  报名
     */
    @POST("evaluation/evaluation/examinee/create")
    Call<BaseModle<SignUpCreateBean>> examineeCreate(@Body JSONObject params);

    /**
     *虚拟币报名接口  --  报名 虚拟币支付
     */
    @POST("evaluation/EvaluationCoinPay/coinPay")
    Call<BaseModle<String>> getEvaluationCoinPay(@Body JSONObject params);

    /**
     *虚拟币报名接口  --  报名 微信支付
     */
    @POST("evaluation/EvaluationWxPay/iosWeixinPay")
    Call<BaseModle<WeixinBean>> getEvaluationWxPay(@Body JSONObject params);

    /**
     *虚拟币报名接口  --  报名 支付宝支付
     */
    @POST("evaluation/EvaluationAli/appPay")
    Call<BaseModle<PayBean>> getEvaluationZFBPay(@Body JSONObject params);

    /**
     * 首页搜索
     */
    @GET("evaluation/evaluation/frontIndex/searchByKeyWord")
    Call<BaseModle<List<HomeEvaluateBean>>> searchByKeyWord(@Query("keyWord") String title);

    /**
     * 首页搜索--热门搜索
     */
    @GET("evaluation/evaluation/frontIndex/hotSearchList")
    Call<BaseModle<List<String>>> hotSearchList();

    /**
     * 新增修改标签
     */
    @POST("usercenter/TUserInfo/updateUserinfo")
    Call<BaseModle<UserBean>> updateUserinfo(@Body JSONObject params);

    /**
     * 评价贡式获取
     */
    @GET("evaluation/evaluation/getTag/one")
    Call<BaseModle<List<TagOneBean>>> getTagOne();

    /**
     * 2级标签列表
     */
    @GET("evaluation/evaluation/getTag/two")
    Call<BaseModle<List<TagTwoBean>>> getTagTwo(@QueryMap JSONObject params);

    /**
     * 3级标签列表
     */
    @GET("evaluation/evaluation/getTag/four")
    Call<BaseModle<List<TagFourBean>>> getTagFour(@QueryMap JSONObject params);

    /**
     * 4级标签列表
     */
    @GET("evaluation/evaluation/getTag/five")
    Call<BaseModle<List<TagFiveBean>>> getTagFive(@QueryMap JSONObject params);

    /**
     * 5级标签列表
     */
    @GET("evaluation/evaluation/getTag/six")
    Call<BaseModle<List<TagSixBean>>> getTagSix(@QueryMap JSONObject params);

    /**
     * 通过id查询用户详情接口
     */
    @GET("usercenter/TUserInfo/findUserById/{userId}")
    Call<BaseModle<UserBean>> findUserById(@Path("userId") String userId);

    /**
     * 查询我关注的接口
     */
    @POST("myspace-service/tFocusFans/selectFocus")
    Call<BaseModle<BaseListBean<PersonFansEntity>>> selectFocus(@Body JSONObject userBean);

    /**
     * 查询我的粉丝接口
     */
    @POST("myspace-service/tFocusFans/selectFans")
    Call<BaseModle<BaseListBean<PersonFansEntity>>> selectFans(@Body JSONObject userBean);

    /**
     * 关注此人，点赞
     */
    @POST("myspace-service/tFocusFans/saveFans")
    Call<BaseModle<AllowResultEntity>> seveFans(@Body JSONObject userBean);

    /**
     * 动态列表接口
     */
    @POST("myspace-service/tWorkInfo/showDynamicList")
    Call<BaseModle<BaseListBean<PersonDynamicEntity>>> showDynamicList(@Body JSONObject pageBean);

    /**
     * 个人空间展板点赞接口
     */
    @PUT("/situation-service/situation/dynamic/comment/like/{userId}/{commentId}")
    Call<BaseModle<Review1Bean>> like(@Path("userId") String userId,
                                      @Path("commentId") String commentId);

    /**
     * 个人空间展板删除接口
     */
    @DELETE("myspace-service/tWorkInfo/delWorks/{workId}/{userId}")
    Call<BaseModle<String>> delWorks(@Path("workId") String workId,
                                     @Path("userId") String userId);

    /**
     * 个人空间头部接口
     */
    @GET("myspace-service/tWorkInfo/headInfo/{userId}/{viewerId}")
    Call<BaseModle<CodeBean>> headInfo(@Path("userId") String userId, @Path("viewerId") String viewerId);

    /**
     * 记录故事浏览量接口
     */
    @PUT("/situation-service/situation/dynamic/watch/{dynamicId}")
    Call<BaseModle<String>> watch(@Path("dynamicId") String dynamicId);

    /**
     * 获取首页图接口
     */
    @GET("homepage-service/home/advertisement")
    Call<BaseModle<List<FrontIndexBean>>> advertisement();

    /**
     * 点亮接口
     */
    @PUT("myspace-service/tWorkInfo/likeNum/{userId}/{workId}")
    Call<BaseModle<LikeBean>> likeNum(@Path("workId") String workId, @Path("userId") String userId);

    /**
     * 个人空间展板&作品详情接口
     */
    @GET("myspace-service/tWorkInfo/sceneListInfo/{workId}/{userId}")
    Call<BaseModle<WorkinfoBean>> sceneListInfo(@Path("workId") String workId, @Path("userId") String userId);

    /**
     * 投诉列表接口
     */
    @GET("myspace-service/tReportManage/reportList")
    Call<BaseModle<List<ComPlaintBean>>> reportList(@QueryMap JSONObject data);

    /**
     * 查询情景列表
     *
     * @return
     */
    @POST("situation-service/situation/queries")
    Call<BaseModle<BaseListBean<SituationBean>>> situationQueries(@Body JSONObject data);

    /**
     * 查询情景列表
     *
     * @return
     */
    @GET("situation-service/situation/queries/{situationName}/{current}/{size}")
    Call<BaseModle<BaseListBean<SituationBean>>>
    situationQueriesBysituationName(@Path("situationName") String situationName, @Path("current") int current, @Path("size") int size);

    /**
     * 删除情景
     *
     * @param id
     * @return
     */
    @DELETE("situation-service/situation/{situationId}")
    Call<BaseModle<String>> deleteSituation(@Path("situationId") int id);

    /**
     * 查询情景动态列表
     *
     * @return
     */
    @GET("situation-service/situation/dynamic/{workId}/{userId}")
    Call<BaseModle<SceneBean>> dynamic(@Path("userId") int userId, @Path("workId") String workId);

    /**
     * 新增情景
     *
     * @return
     */
    @POST("situation-service/situation")
    Call<BaseModle<SituationBean>> addSituation(@Body JSONObject data);

    /**
     * 头像上传接口
     */
    @Multipart
    @POST("file-story/file/upload")
    Call<BaseModle<UploadEntity>> uploadFile(@QueryMap JSONObject dataBody, @Part MultipartBody.Part file);


    /**
     * 我的交易明细
     */
    @POST("account-service/tTransactionDetails/getTransactionDetailsList")
    Call<BaseModle<TransactionDetailsBean>> getTransactionDetailsList(@Body JSONObject data);
    /**
     * 我来发布
     */
    @GET("task-service/tTaskRelease/QueryTaskDetails")
    Call<BaseModle<RedDetailsBean>> getQueryTaskDetails(@QueryMap JSONObject data);

    /**
     * 老师评分 00成功
     *
     * @param data
     * @return
     */
    @POST("evaluation/evaluation/BiexaminerSO/recreate")
    Call<BaseModle<String>> biexaminerSORecreate(@Body JSONObject data);

    /**
     * 老师评分 00成功
     *
     * @param data
     * @return
     */
    @POST("evaluation/evaluation/BiexaminerSO/create")
    Call<BaseModle<String>> biexaminerSOCreate(@Body JSONObject data);


    /**
     * 查询评价标准接口
     */
    @POST("evaluation/evaluation/BiexaminerSO/detail")
    Call<BaseModle<BiexaminerSODetailBean>> biexaminerSODetail(@Body JSONObject data);


    /**
     * 根据orgId、status查询班级列表
     */
    @GET("evaluation/evaluation/dontCePing/list")
    Call<BaseModle<DontCePingBean>> dontCePingList(@QueryMap JSONObject data);

    /**
     * 领取红包任务接口
     */
    @POST("task-service/tTaskRelease/addTaskRelease")
    Call<BaseModle<String>> addTaskRelease(@Body JSONObject data);


    /**
     * The group id is substituted into the path. The reply reuses CodeBean, the same type that
     * headInfo returns.
     */
    @GET("myspace-service/tWorkInfo/GroupQRCode/{groupId}")
    Call<BaseModle<CodeBean>> GroupQRCode(@Path("groupId") String groupId);

    @GET("myspace-service/addArticleOrCertification/listArticle")
    Call<BaseModle<BaseListBean<WorksEntity>>> listArticle(@QueryMap JSONObject data);

}
