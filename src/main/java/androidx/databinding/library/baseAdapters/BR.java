package androidx.databinding.library.baseAdapters;

/**
 * Bindable property ids used by the models that notify through this class; the values are the
 * same as in com.dorrara.fusionviewservice.BR, so bindings compare them against either class.
 */
public class BR {
  /**
   * Id 0 means that every property changed, so the bindings that receive it refresh all of their
   * fields at once.
   */
  public static final int _all = 0;

  public static final int allowShare = 1;

  public static final int commentNum = 3;

  public static final int hasCollected = 6;

  public static final int hasLiked = 11;

  public static final int likeNum = 26;

  public static final int newsTags = 28;

  public static final int otherData = 29;

  public static final int videoUrl = 35;

  public static final int viewNum = 36;
}
