/*
 * Data holder for one label's id and tikuLable text; it meets TagInterface by returning tikuLable
 * as the name that TagSelector lists and writes on a tab once it is picked.
 */
package com.student.artwork.utils.commonPopWindow.bean;

import com.student.artwork.utils.commonPopWindow.tagselector.TagInterface;

/**
 * One entry of a TagSelector list: the label's id and its name.
 */
public class ItemLableReq implements TagInterface {
    private String id;
    private String tikuLable;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTikuLable() {
        return tikuLable;
    }

    public void setTikuLable(String tikuLable) {
        this.tikuLable = tikuLable;
    }

    @Override
    public String getName() {
        // A null tikuLable gives a null name, which TagSelector's tabs treat as not picked.
        return tikuLable;
    }
}
