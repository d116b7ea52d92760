/*
 * Declares empty view and presenter interfaces that give the QR code screen its MVP types.
 */
package com.evvatra.yjqc.ui.qrcode;

import com.evvatra.yjqc.base.MvpPresenter;
import com.evvatra.yjqc.base.MvpView;

public class QRCodeContract {
  interface QRCodeView extends MvpView {

  }

  interface QRCodePresenter extends MvpPresenter<QRCodeView> {

  }
}
