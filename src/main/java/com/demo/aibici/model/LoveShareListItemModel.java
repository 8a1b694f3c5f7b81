/*
 * Plain public-field record for one list entry, with author, text, counts, an image list and a
 * comment list. Nothing is validated, and serializing it needs the list elements to be
 * serializable at run time.
 */
package com.demo.aibici.model;

import java.io.Serializable;
import java.util.List;

public class LoveShareListItemModel implements Serializable {

	public String uid;
	public String fullName;
	public String shareContent;
	public int isFavorite;
	public int favorite;
	public int commentnum;
	public String createTime;
	public String id;
	public String avatar;
	public List<String> imageList;
	public List<CommentItemModel> commentModelList;

}
