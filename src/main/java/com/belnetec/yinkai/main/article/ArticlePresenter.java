/*
 * Loads the article list for the article screen. getArticleList asks IndexRepository for the
 * articles, passing the fragment's bindToLifecycle value, and forwards either the list or a
 * message to the view. The constructor registers itself with the view and then casts that view to
 * BaseFragment, so the view passed in must be a BaseFragment.
 */
package com.belnetec.yinkai.main.article;

import android.content.Context;

import com.belnetec.entity.Article;
import com.belnetec.entity.Result;
import com.belnetec.yinkai.base.BaseDataSource;
import com.belnetec.yinkai.base.BaseFragment;
import com.belnetec.yinkai.data.entity.ShListModel;
import com.belnetec.yinkai.data.source.IndexRepository;

public class ArticlePresenter implements ArticleContract.Presenter {

    private Context mContext;
    private IndexRepository mIndexRepository;
    private ArticleContract.View mArticleView;
    private BaseFragment mBaseFragment;

    public ArticlePresenter(Context context, IndexRepository articleRepository, ArticleContract.View articleView) {
        mContext = context;
        mIndexRepository = articleRepository;
        mArticleView = articleView;

        mArticleView.setPresenter(this);

        mBaseFragment = (BaseFragment)mArticleView;
    }

    @Override
    public void getArticleList(String input) {
        mIndexRepository.getArticleList(
                mBaseFragment.bindToLifecycle(),
                input,
                new BaseDataSource.Callback<ShListModel<Article>>() {
                    @Override
                    public void onSuccess(Result<ShListModel<Article>> model) {
                        // Only code 1 counts as success; in that case the list nested in data.data
                        // goes to the view. Any other code shows the server message instead.
                        // onFail only shows the message and leaves the list as it was.
                        if (model.getCode() == 1) {
                            mArticleView.setArticleList(model.getData().getData());
                        } else {
                            mArticleView.showToast(model.getMsg());
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        mArticleView.showToast(msg);
                    }
                }
        );
    }

}
