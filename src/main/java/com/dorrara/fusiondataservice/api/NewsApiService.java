/*
 * Declares the Retrofit endpoints for news, comments, columns, tags, specials, newspapers, likes
 * and collections, app config and upload credentials. Each method only describes a request:
 * Retrofit builds a Call that sends nothing until execute or enqueue runs, and it parses the reply
 * into an HttpResponse that wraps the given type. POST methods marked FormUrlEncoded send their
 * Field or FieldMap values as a form body. GET methods put their Query values in the URL, and a
 * long id is always sent, even when it is 0. praise and collect post to the same user_behave/add
 * path, so only the map the caller passes tells them apart.
 */
package com.dorrara.fusiondataservice.api;

import com.dorrara.fusiondataservice.model.AliTokenModel;
import com.dorrara.fusiondataservice.model.ColumnResponse;
import com.dorrara.fusiondataservice.model.CommentModel;
import com.dorrara.fusiondataservice.model.ConfigResponse;
import com.dorrara.fusiondataservice.model.NewsListResponse;
import com.dorrara.fusiondataservice.model.NewsModel;
import com.dorrara.fusiondataservice.model.SpecialModel;
import com.dorrara.fusiondataservice.model.SpecialResponse;
import com.dorrara.fusiondataservice.model.VideoTagModel;
import com.dorrara.fusiondataservice.model.WHColumnNewsModel;
import com.dorrara.fusiondataservice.model.entity.Catalog;
import com.dorrara.fusiondataservice.model.entity.NewsPaper;
import com.dorrara.fusiondataservice.model.entity.Tag;
import com.dorrara.fusiondataservice.oss.DomainName;
import com.dorrara.fusiondataservice.oss.OSSParamModel;
import com.dorrara.kbnetworklib.network.HttpResponse;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface NewsApiService {

    /**
     * 获取接口域名
     */
    @POST("lua/config/get_init_config")
    Call<HttpResponse<DomainName>> getRequestDomainName();

    /**
     * 获取配置信息
     */
    @POST("config/app_config")
    Call<HttpResponse<ConfigResponse>> configApp();

    /**
     * 发表评论
     */
    @FormUrlEncoded
    @POST("news_comment/add")
    Call<HttpResponse<Object>> addComment(@FieldMap Map<String, Object> parameters);

    /**
     * 评论列表
     */
    @GET("news_comment/list")
    Call<HttpResponse<List<CommentModel>>> commentList(
            @Query("news_id") long newsId,
            @Query("max_id") long maxId,
            @Query("min_id") long minId
    );

    /**
     * 标签列表
     */
    @GET("tag/list")
    Call<HttpResponse<List<Tag>>> tagList(
            @Query("is_search_word") int isSearchWord
    );

    /**
     *
     * 栏目列表 */
    @FormUrlEncoded
    @POST("cat/list")
    Call<HttpResponse<ColumnResponse>> getColumnList(
            @Field("parent_id") long parent_id
    );

    /**
     * Callers build these form fields themselves. Retrofit rejects a FieldMap that holds a null
     * key or value, so every entry must be filled in before the call.
     */
    @FormUrlEncoded
    @POST("news/my_video_list")
    Call<HttpResponse<NewsListResponse>> getMyVideoList(@FieldMap Map<String, Object> parameters);

    /**
     * Shares the NewsListResponse wrapper with getMyVideoList and getSmallVideoList. The push,
     * search and related lists below come back as bare lists of NewsModel instead.
     */
    @FormUrlEncoded
    @POST("news/list")
    Call<HttpResponse<NewsListResponse>> getNewsList(@FieldMap Map<String, Object> parameters);

    @FormUrlEncoded
    @POST("news/pushlist")
    Call<HttpResponse<List<NewsModel>>> pushedNewsList(@FieldMap Map<String, Object> parameters);

    /**
     * Fetches one article by its id, which is sent as the form field item_id rather than news_id.
     */
    @FormUrlEncoded
    @POST("news/info")
    Call<HttpResponse<NewsModel>> getNewsInfo(
            @Field("item_id") long id
    );

    /**
     * 上传视频
     */
    @FormUrlEncoded
    @POST("news/publish_video")
    Call<HttpResponse<Object>> publishSmallVideo(@FieldMap Map<String, Object> parameters);

    /**
     * 获取视频标签
     */
    @FormUrlEncoded
    @POST("cat/cat_tags")
    Call<HttpResponse<List<VideoTagModel>>> getVideoTagList(
            @Field("cat_id") long cat_id
    );

    /**
     * Search terms and paging come from the caller's map, and the reply is a plain list with no
     * wrapper object.
     */
    @FormUrlEncoded
    @POST("news/search")
    Call<HttpResponse<List<NewsModel>>> searchNewsList(@FieldMap Map<String, Object> parameters);

    /**
     * 获取小视频列表
     */
    @FormUrlEncoded
    @POST("news/video_list")
    Call<HttpResponse<NewsListResponse>> getSmallVideoList(@FieldMap Map<String, Object> parameters);

    /**
     * Looks up the articles related to one article, keyed by the form field news_id.
     */
    @FormUrlEncoded
    @POST("news/relate_news")
    Call<HttpResponse<List<NewsModel>>> relatedNews(
            @Field("news_id") long news_id
    );

    @FormUrlEncoded
    @POST("spe/list")
    Call<HttpResponse<List<SpecialModel>>> getSpecialList(@FieldMap Map<String, Object> parameters);

    @FormUrlEncoded
    @POST("news/spe_news")
    Call<HttpResponse<SpecialResponse>> getSpecialNews(@FieldMap Map<String, Object> parameters);

    /**
     * Takes a single cat_id, whereas columnNewsList below is keyed by parent_id.
     */
    @FormUrlEncoded
    @POST("news/cats_news")
    Call<HttpResponse<WHColumnNewsModel>> getSubCatAndNewsList(
            @Field("cat_id") long catId
    );

    /**
     * 我的报纸 报刊栏
     */
    @GET("addons_news_api/news_letter/catalog")
    Call<HttpResponse<List<Catalog>>> catalog(@Query("cat_id") long catId);

    /**
     * 该月是否有报纸
     */
    @GET("addons_news_api/news_letter/date")
    Call<HttpResponse<Object>> hasDate(@Query("month") String month);

    /**
     * 获取报纸分类
     */
    @GET("addons_news_api/news_letter/cat")
    Call<HttpResponse<NewsPaper>> pager(@Query("date") String date);

    /**
     * 新闻点赞
     */
    @FormUrlEncoded
    @POST("user_behave/add")
    Call<HttpResponse<Object>> praise(@FieldMap Map<String, Object> parameters);

    /**
     * 新闻收藏
     */
    @FormUrlEncoded
    @POST("user_behave/add")
    Call<HttpResponse<Object>> collect(@FieldMap Map<String, Object> parameters);

    /**
     * 收藏列表
     */
    @FormUrlEncoded
    @POST("user_behave/list")
    Call<HttpResponse<List<NewsModel>>> collection(@FieldMap Map<String, Object> parameters);

    /**
     * 获取父级栏目以及新闻列表
     */
    @FormUrlEncoded
    @POST("cat/getCatsAndNews")
    Call<HttpResponse<ColumnResponse>> columnNewsList(@Field("parent_id") long parent_id);

    /**
     * The leading slash makes Retrofit resolve this path against the host root. Any path segment
     * in the base URL is therefore dropped for this call, unlike getOSSUploadParams below.
     */
    @POST("/addons_attachment_api/ali_yun/get_token")
    Call<HttpResponse<AliTokenModel>> getAliToken();

    /**
     * Takes no parameters and returns an OSSParamModel with the upload settings.
     */
    @POST("addons_attachment_api/attachment/getOssStsPolicy")
    Call<HttpResponse<OSSParamModel>> getOSSUploadParams();
}
