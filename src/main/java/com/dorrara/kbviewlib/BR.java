/*
 * Integer IDs naming the data-binding variables used in layouts, for example to say which property
 * changed; 0 is reserved and the rest run from 1 upward in alphabetical order of name.
 */
package com.dorrara.kbviewlib;

/**
 * A generated class to help keep track of all the variables that we
 * have in our layout files.
 */
public class BR {
  /**
   * Zero stands for every variable at once, so a change notice with it refreshes all bindings
   * rather than one.
   */
  public static final int _all = 0;

  /**
   * Code refers to these constants by name; the numbers are only positions in the sorted list.
   */
  public static final int allowShare = 1;

  public static final int app_name = 2;

  public static final int commentNum = 3;

  public static final int commentNumString = 4;

  public static final int error = 5;

  public static final int hasCollected = 6;

  public static final int hasColumn = 7;

  public static final int hasComment = 8;

  public static final int hasDesc = 9;

  public static final int hasLike = 10;

  public static final int hasLiked = 11;

  public static final int hasRecommend = 12;

  public static final int hasRelatedNews = 13;

  public static final int hasRestReply = 14;

  public static final int hasSlider = 15;

  public static final int hasSlot = 16;

  public static final int hasSubColumn = 17;

  public static final int hasTags = 18;

  public static final int hasVideo = 19;

  public static final int imageType = 20;

  public static final int imageUrl = 21;

  public static final int isLeft = 22;

  public static final int isSelectTag = 23;

  public static final int item = 24;

  public static final int keyword = 25;

  public static final int likeNum = 26;

  public static final int model = 27;

  public static final int newsTags = 28;

  public static final int otherData = 29;

  public static final int replyNum = 30;

  public static final int rule = 31;

  public static final int score = 32;

  public static final int showSeparator = 33;

  public static final int user = 34;

  public static final int videoUrl = 35;

  /**
   * Highest ID, so with _all there are 37 IDs, 0 to 36, with no gaps.
   */
  public static final int viewNum = 36;
}
