/*
 * A generic page of results: pageNo and pages give this page's position and the page count, and
 * record holds this page's items. All of these are exposed through getters only.
 */
package com.melvotec.qujingjia.model.bean;

import java.util.List;

/**
 * 分页数据
 */
public class PageEntity<T> {
    private int pageNo;
    private int pages;
    private List<T> record;
    private String currentPageStartAndEnd;

    public int getPageNo() {
        return pageNo;
    }

    public int getPages() {
        return pages;
    }

    public List<T> getRecord() {
        return record;
    }

    public String getCurrentPageStartAndEnd() {
        return currentPageStartAndEnd;
    }
}
