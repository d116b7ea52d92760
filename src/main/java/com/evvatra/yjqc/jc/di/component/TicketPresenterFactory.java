/*
 * Supplies TicketPresenter objects by pairing an AppointModule with a provider of
 * TicketBasePresenter. A caller builds it through create, and each get() then pulls one base
 * presenter and hands it to the module. The module and provider are set once at construction and
 * only read afterwards.
 */
package com.evvatra.yjqc.jc.di.component;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.evvatra.yjqc.jc.b.ticket.TicketBasePresenter;
import com.evvatra.yjqc.jc.b.ticket.TicketPresenter;
import javax.inject.Provider;

/**
 * Each get() takes a fresh TicketBasePresenter from ticketBasePresenterProvider and builds a new
 * TicketPresenter through AppointModule.providePresenter, with no
 * caching. A null from providePresenter throws NullPointerException.
 */
public final class TicketPresenterFactory implements Factory<TicketPresenter> {
  private final AppointModule module;
  private final Provider<TicketBasePresenter> ticketBasePresenterProvider;

  public TicketPresenterFactory(AppointModule module, Provider<TicketBasePresenter> ticketBasePresenterProvider) {
    // These asserts run only when the JVM has assertions enabled. Otherwise a null module or
    // provider is stored as is and fails with a NullPointerException on the first get().
    assert module != null;
    this.module = module;
    assert ticketBasePresenterProvider != null;
    this.ticketBasePresenterProvider = ticketBasePresenterProvider;
  }

  @Override
  public TicketPresenter get() {
    return Preconditions.checkNotNull(
        module.providePresenter(ticketBasePresenterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TicketPresenter> create(AppointModule module, Provider<TicketBasePresenter> ticketBasePresenterProvider) {
    return new TicketPresenterFactory(module, ticketBasePresenterProvider);
  }
}
