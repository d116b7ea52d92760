/*
 * Keeps the fragment and builds its objects on request. An ApiModel becomes a CountPresenterBase,
 * and that base plus the held fragment become a CountPresenter. Each call creates a new instance,
 * and the same fragment goes into every presenter it builds.
 */
package com.evvatra.yjqc.jc.personalalbum;

import com.evvatra.yjqc.api2.ApiModel;
import com.evvatra.yjqc.jc.mvp.count.CountPresenter;
import com.evvatra.yjqc.jc.mvp.count.CountPresenterBase;
import com.evvatra.yjqc.ui.mine.fragment.PersonalAlbumFragment;

public class PersonalAlbumModule {

    private PersonalAlbumFragment fragment;

    public PersonalAlbumModule(PersonalAlbumFragment fragment) {
        this.fragment = fragment;
    }

    public CountPresenter providePersonalAlbumPresenter(CountPresenterBase countPresenterBase) {
        return new CountPresenter(fragment, countPresenterBase);
    }

    public CountPresenterBase providePersonalAlbumRepository(ApiModel apiModel) {
        return new CountPresenterBase(apiModel);
    }

}
