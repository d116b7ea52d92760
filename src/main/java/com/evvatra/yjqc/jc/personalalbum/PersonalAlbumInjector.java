/*
 * Declares the one call that fills the personal album fragment's injected members.
 */
package com.evvatra.yjqc.jc.personalalbum;

import com.evvatra.yjqc.ui.mine.fragment.PersonalAlbumFragment;

public interface PersonalAlbumInjector {

    void inject(PersonalAlbumFragment personalAlbumFragment);
}
