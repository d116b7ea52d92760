/*
 * MVP contract for search: searchItems takes keywords, a page and rows, and results reach
 * SearchView2 as one untyped map.
 */
package com.evvatra.yjqc.ui.discover.contract;

import com.evvatra.yjqc.base.MvpPresenter;
import com.evvatra.yjqc.base.MvpView;

import java.util.Map;

public class SearchContract {
    public interface SearchView2 extends MvpView {
        void showSearchResult(Map<String, Object> dataList);
    }

    public interface SearchPresenter extends MvpPresenter<SearchView2> {
        void searchItems(String keywords, int page, int rows);
    }
}
