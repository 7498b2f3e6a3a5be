/*
 * Defines the article list screen's two roles: the presenter fetches a list for an input string,
 * and the view receives the articles and shows toast messages.
 */
package com.belnetec.yinkai.main.article;

import com.belnetec.entity.Article;
import com.belnetec.yinkai.base.BasePresenter;
import com.belnetec.yinkai.base.BaseView;
import com.belnetec.yinkai.base.ToastView;

import java.util.List;

public interface ArticleContract {
    interface View extends BaseView<Presenter>, ToastView {
        void setArticleList(List<Article> list);
    }

    interface Presenter extends BasePresenter {
        void getArticleList(String input);
    }
}
