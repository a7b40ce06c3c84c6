/*
 * Registers the app's ViewModels with Dagger so that a single factory can build any of them. Each
 * abstract method ties a concrete ViewModel to a class-literal key through @ViewModelKey and
 * @IntoMap. Dagger merges all of these into one multibound map from ViewModel class to a provider
 * of that ViewModel. The first method exposes DaggerViewModelFactory wherever
 * ViewModelProvider.Factory is requested. None of these methods runs at runtime: Dagger reads
 * their signatures at compile time and generates the wiring.
 */
package com.jalvito.sprt.di.module

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.jalvito.sprt.di.DaggerViewModelFactory
import com.jalvito.sprt.di.ViewModelKey
import com.jalvito.sprt.ui.enter.emailactivation.RegisterActivationViewModel
import com.jalvito.sprt.ui.enter.forgotpassword.ForgotPasswordViewModel
import com.jalvito.sprt.ui.enter.register.RegisterViewModel
import com.jalvito.sprt.ui.enter.signin.SignInViewModel
import com.jalvito.sprt.ui.enter.start.EnterStartViewModel
import com.jalvito.sprt.ui.events.EventsViewModel
import com.jalvito.sprt.ui.events.add.EventAddViewModel
import com.jalvito.sprt.ui.events.add.category.EventAddCategoryViewModel
import com.jalvito.sprt.ui.events.add.details.EventAddDetailsViewModel
import com.jalvito.sprt.ui.events.add.details.membership.EventAddMembershipViewModel
import com.jalvito.sprt.ui.events.add.location.EventAddLocationViewModel
import com.jalvito.sprt.ui.events.add.location.edit.EventAddLocationEditViewModel
import com.jalvito.sprt.ui.events.add.location.fullcreen.MapFullscreenViewModel
import com.jalvito.sprt.ui.events.add.name.EventAddNameViewModel
import com.jalvito.sprt.ui.events.add.rules.EventAddRulesViewModel
import com.jalvito.sprt.ui.events.add.schedule.EventAddScheduleViewModel
import com.jalvito.sprt.ui.events.add.stockimages.EventStockImagesViewModel
import com.jalvito.sprt.ui.events.edit.EventEditFragmentViewModel
import com.jalvito.sprt.ui.events.edit.container.EventEditActivityViewModel
import com.jalvito.sprt.ui.events.eventdetails.EventDetailsFragmentViewModel
import com.jalvito.sprt.ui.events.eventdetails.addcomment.AddCommentActivityViewModel
import com.jalvito.sprt.ui.events.eventdetails.comments.CommentsActivityViewModel
import com.jalvito.sprt.ui.events.eventdetails.container.EventDetailsActivityViewModel
import com.jalvito.sprt.ui.events.eventdetails.onboarding.container.OnboardingEventDetailsActivityViewModel
import com.jalvito.sprt.ui.events.eventdetails.onboarding.filldata.OnboardingEventDetailsFillDataFragmentViewModel
import com.jalvito.sprt.ui.events.eventdetails.payment.creditcard.CreditCardActivityViewModel
import com.jalvito.sprt.ui.events.eventdetails.payment.sourcepayment.SourcePaymentActivityViewModel
import com.jalvito.sprt.ui.events.eventdetails.payment.summary.PaymentSummaryActivityViewModel
import com.jalvito.sprt.ui.events.eventdetails.share.ShareEventFragmentViewModel
import com.jalvito.sprt.ui.events.eventdetails.share.container.ShareActivityViewModel
import com.jalvito.sprt.ui.events.eventdetails.tickets.TicketsActivityViewModel
import com.jalvito.sprt.ui.events.eventparticipants.EventParticipantsFragmentViewModel
import com.jalvito.sprt.ui.events.eventparticipants.container.EventParticipantsActivityViewModel
import com.jalvito.sprt.ui.events.eventparticipants.invite.EventParticipantsInviteViewModel
import com.jalvito.sprt.ui.events.eventssection.EventsSectionViewModel
import com.jalvito.sprt.ui.events.filters.EventFiltersViewModel
import com.jalvito.sprt.ui.events.map.EventsMapViewModel
import com.jalvito.sprt.ui.events.map.mapfragment.MapFragmentViewModel
import com.jalvito.sprt.ui.events.map.mapfragment.eventdetail.MapEventDetailViewModel
import com.jalvito.sprt.ui.events.map.mapfragment.grouplist.MapGroupListViewModel
import com.jalvito.sprt.ui.events.myevents.MyEventsViewModel
import com.jalvito.sprt.ui.events.search.EventsSearchViewModel
import com.jalvito.sprt.ui.events.search.container.EventsSearchActivityViewModel
import com.jalvito.sprt.ui.events.filters.container.EventFiltersActivityViewModel
import com.jalvito.sprt.ui.home.HomeFeedViewModel
import com.jalvito.sprt.ui.home.aok.events.AokEventsViewModel
import com.jalvito.sprt.ui.home.aok.onboarding.AokOnboardingViewModel
import com.jalvito.sprt.ui.home.aok.selector.AokSelectorViewModel
import com.jalvito.sprt.ui.home.aok.survey.AokSurveyViewModel
import com.jalvito.sprt.ui.home.aok.survey.start.AokStartSurveyViewModel
import com.jalvito.sprt.ui.home.invitewin.InviteWinViewModel
import com.jalvito.sprt.ui.home.notification.NotificationMessagesViewModel
import com.jalvito.sprt.ui.home.notification.messages.MessagesViewModel
import com.jalvito.sprt.ui.home.notification.messages.chat.ChatViewModel
import com.jalvito.sprt.ui.home.notification.messages.newchat.NewChatViewModel
import com.jalvito.sprt.ui.home.notification.notificationdetails.NotificationDetailsViewModel
import com.jalvito.sprt.ui.home.notification.notifications.NotificationViewModel
import com.jalvito.sprt.ui.main.MainViewModel
import com.jalvito.sprt.ui.profile.ProfileViewModel
import com.jalvito.sprt.ui.profile.edit.ProfileEditViewModel
import com.jalvito.sprt.ui.profile.edit.covers.ProfileEditCoversViewModel
import com.jalvito.sprt.ui.profile.edit.location.ProfileEditLocationViewModel
import com.jalvito.sprt.ui.profile.edit.sports.ProfileEditSportsViewModel
import com.jalvito.sprt.ui.profile.feedback.FeedbackViewModel
import com.jalvito.sprt.ui.profile.privacypolicy.PrivacyPolicyViewModel
import com.jalvito.sprt.ui.profile.settings.ProfileSettingsViewModel
import com.jalvito.sprt.ui.profile.share.ShareAppViewModel
import com.jalvito.sprt.ui.profile.userlist.ProfileUserListViewModel
import com.jalvito.sprt.ui.splash.SplashViewModel
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
abstract class ViewModelModule {

    /**
     * Aliases the platform interface to the concrete factory: any injection point that asks for
     * ViewModelProvider.Factory receives whatever Dagger builds for DaggerViewModelFactory. That
     * class must itself be obtainable from the graph, or the component fails to compile. No scope
     * annotation appears on this alias, so it adds no caching of its own.
     */
    @Binds
    abstract fun bindViewModelFactory(daggerFactory: DaggerViewModelFactory): ViewModelProvider.Factory

    @Binds
    @IntoMap
    @ViewModelKey(SplashViewModel::class)
    internal abstract fun bindSplashViewModel(splashViewModel: SplashViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(MainViewModel::class)
    internal abstract fun bindMainViewModel(mainViewModel: MainViewModel): ViewModel

    /**
     * Each concrete class bound here must itself be constructible by Dagger, for example through
     * an injectable constructor. Otherwise this parameter has no binding and the build fails
     * before any map is generated.
     */
    @Binds
    @IntoMap
    @ViewModelKey(EnterStartViewModel::class)
    internal abstract fun bindEnterStartViewModel(enterStartViewModel: EnterStartViewModel): ViewModel

    /**
     * A ViewModel that exists in code but has no entry in this module is simply absent from the
     * map under its class key. Adding a new screen's ViewModel therefore means adding one more
     * three-annotation method like this one.
     */
    @Binds
    @IntoMap
    @ViewModelKey(RegisterViewModel::class)
    internal abstract fun bindRegisterViewModel(registerViewModel: RegisterViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(ForgotPasswordViewModel::class)
    internal abstract fun bindForgotPasswordViewModel(forgotPasswordViewModel: ForgotPasswordViewModel): ViewModel

    /**
     * Registration, activation, password recovery and sign-in each get their own key. Sharing a
     * package gives them no shared entry or instance.
     */
    @Binds
    @IntoMap
    @ViewModelKey(RegisterActivationViewModel::class)
    internal abstract fun bindRegisterActivationViewModel(registerActivationViewModel: RegisterActivationViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(SignInViewModel::class)
    internal abstract fun bindSignInViewModel(signInViewModel: SignInViewModel): ViewModel

    /**
     * The five home.aok entries, from here through 142, are independent map entries. Their
     * grouping in source has no effect on the generated map.
     */
    @Binds
    @IntoMap
    @ViewModelKey(AokOnboardingViewModel::class)
    internal abstract fun bindAokOnboardingViewModel(aokOnboardingViewModel: AokOnboardingViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(AokSelectorViewModel::class)
    internal abstract fun bindAokSelectorViewModel(aokSelectorViewModel: AokSelectorViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(AokSurveyViewModel::class)
    internal abstract fun bindAokSurveyViewModel(aokSurveyViewModel: AokSurveyViewModel): ViewModel

    /**
     * AokStartSurveyViewModel and AokSurveyViewModel are distinct classes with distinct keys. A
     * lookup under one never returns the other.
     */
    @Binds
    @IntoMap
    @ViewModelKey(AokStartSurveyViewModel::class)
    internal abstract fun bindAokStartSurveyViewModel(aokStartSurveyViewModel: AokStartSurveyViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(AokEventsViewModel::class)
    internal abstract fun bindAokEventsViewModel(aokEventsViewModel: AokEventsViewModel): ViewModel

    /**
     * For a multibound map, Dagger can inject both Map<K, ViewModel> and Map<K,
     * Provider<ViewModel>>. With the Provider form, building the map does not construct every
     * ViewModel up front; each is built only when its provider is invoked.
     */
    @Binds
    @IntoMap
    @ViewModelKey(HomeFeedViewModel::class)
    internal abstract fun bindHomeFeedViewModel(homeFeedViewModel: HomeFeedViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(InviteWinViewModel::class)
    internal abstract fun bindInviteWinViewModel(inviteWinViewModel: InviteWinViewModel): ViewModel

    /**
     * The notification and messaging ViewModels follow, from here through 182. This includes
     * NotificationMessagesViewModel from the parent package, which is keyed separately from the
     * NotificationViewModel and MessagesViewModel below it.
     */
    @Binds
    @IntoMap
    @ViewModelKey(NotificationMessagesViewModel::class)
    internal abstract fun bindNotificationMessagesViewModel(notificationMessagesViewModel: NotificationMessagesViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(NotificationViewModel::class)
    internal abstract fun bindNotificationViewModel(notificationViewModel: NotificationViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(NotificationDetailsViewModel::class)
    internal abstract fun bindNotificationDetailsViewModel(notificationDetailsViewModel: NotificationDetailsViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(MessagesViewModel::class)
    internal abstract fun bindMessagesViewModel(messagesViewModel: MessagesViewModel): ViewModel

    /**
     * The chat and new-chat entries depend only on their constructors' own bindings. This module
     * adds no parameters or configuration beyond the key.
     */
    @Binds
    @IntoMap
    @ViewModelKey(ChatViewModel::class)
    internal abstract fun bindChatViewModel(chatViewModel: ChatViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(NewChatViewModel::class)
    internal abstract fun bindNewChatViewModel(newChatViewModel: NewChatViewModel): ViewModel

    /**
     * The profile entries run from here through 227. The nested edit screens (location, sports,
     * covers) each get a separate key rather than sharing ProfileEditViewModel's.
     */
    @Binds
    @IntoMap
    @ViewModelKey(ProfileViewModel::class)
    internal abstract fun bindProfileViewModel(profileViewModel: ProfileViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(ProfileEditViewModel::class)
    internal abstract fun bindProfileEditViewModel(profileEditViewModel: ProfileEditViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(ProfileEditLocationViewModel::class)
    internal abstract fun bindProfileEditLocationViewModel(profileEditLocationViewModel: ProfileEditLocationViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(ProfileEditSportsViewModel::class)
    internal abstract fun bindProfileEditSportsViewModel(profileEditSportsViewModel: ProfileEditSportsViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(ProfileEditCoversViewModel::class)
    internal abstract fun bindProfileEditCoversViewModel(profileEditCoversViewModel: ProfileEditCoversViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(ProfileUserListViewModel::class)
    internal abstract fun bindProfileUserListViewModel(profileUserListViewModel: ProfileUserListViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(ProfileSettingsViewModel::class)
    internal abstract fun bindProfileSettingsViewModel(profileSettingsViewModel: ProfileSettingsViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(PrivacyPolicyViewModel::class)
    internal abstract fun bindPrivacyPolicyViewModel(privacyPolicyViewModel: PrivacyPolicyViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(FeedbackViewModel::class)
    internal abstract fun bindFeedbackActivityViewModel(feedbackViewModel: FeedbackViewModel): ViewModel

    /**
     * The events section starts here and runs to the end of the class. It makes up most of the
     * map.
     */
    @Binds
    @IntoMap
    @ViewModelKey(EventsMapViewModel::class)
    internal abstract fun bindEventsMapViewModel(eventsMapViewModel: EventsMapViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(EventsViewModel::class)
    internal abstract fun bindEventsViewModel(eventsViewModel: EventsViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(EventsSectionViewModel::class)
    internal abstract fun bindEventsSectionViewModel(eventsSectionViewModel: EventsSectionViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(MyEventsViewModel::class)
    internal abstract fun bindMyEventsViewModel(myEventsViewModel: MyEventsViewModel): ViewModel

    /**
     * Activity-level and fragment-level ViewModels for event details are separate classes with
     * separate keys. Each is constructed through its own provider, never one from the other.
     */
    @Binds
    @IntoMap
    @ViewModelKey(EventDetailsActivityViewModel::class)
    internal abstract fun bindEventDetailsActivityViewModel(eventDetailsActivityViewModel: EventDetailsActivityViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(EventDetailsFragmentViewModel::class)
    internal abstract fun bindEventDetailsFragmentViewModel(eventDetailsFragmentViewModel: EventDetailsFragmentViewModel): ViewModel

    /**
     * The comment list and add-comment screens are keyed separately, so each gets a separate map
     * entry.
     */
    @Binds
    @IntoMap
    @ViewModelKey(CommentsActivityViewModel::class)
    internal abstract fun bindCommentsActivityViewModel(commentsActivityViewModel: CommentsActivityViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(AddCommentActivityViewModel::class)
    internal abstract fun bindAddCommentActivityViewModel(addCommentActivityViewModel: AddCommentActivityViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(EventFiltersViewModel::class)
    internal abstract fun bindEventFiltersViewModel(eventFiltersViewModel: EventFiltersViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(MapFragmentViewModel::class)
    internal abstract fun bindMapFragmentViewModel(mapFragmentViewModel: MapFragmentViewModel): ViewModel

    /**
     * Here too the method name does not match the bound class. The map key is
     * MapEventDetailViewModel::class, and that key alone decides which lookup reaches this entry.
     */
    @Binds
    @IntoMap
    @ViewModelKey(MapEventDetailViewModel::class)
    internal abstract fun bindMapFragmentDetailViewModel(mapEventDetailViewModel: MapEventDetailViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(MapGroupListViewModel::class)
    internal abstract fun bindMapGroupListViewModel(mapGroupListViewModel: MapGroupListViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(EventsSearchViewModel::class)
    internal abstract fun bindEventsSearchViewModel(eventsSearchViewModel: EventsSearchViewModel): ViewModel

    /**
     * EventsSearchActivityViewModel and EventFiltersActivityViewModel, just below, are keyed apart
     * from their non-activity counterparts EventsSearchViewModel and EventFiltersViewModel. A
     * request for one class never yields the other.
     */
    @Binds
    @IntoMap
    @ViewModelKey(EventsSearchActivityViewModel::class)
    internal abstract fun bindEventsSearchActivityViewModel(eventsSearchActivityViewModel: EventsSearchActivityViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(EventFiltersActivityViewModel::class)
    internal abstract fun bindEventFiltersActivityViewModel(eventFiltersActivityViewModel: EventFiltersActivityViewModel): ViewModel

    /**
     * Event editing has an activity-level and a fragment-level ViewModel, registered in that
     * order. Declaration order has no bearing on which key resolves to which class.
     */
    @Binds
    @IntoMap
    @ViewModelKey(EventEditActivityViewModel::class)
    internal abstract fun bindEventEditActivityViewModel(eventEditActivityViewModel: EventEditActivityViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(EventEditFragmentViewModel::class)
    internal abstract fun bindEventEditFragmentViewModel(eventEditFragmentViewModel: EventEditFragmentViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(MapFullscreenViewModel::class)
    internal abstract fun bindMapFullscreenActivityViewModel(mapFullscreenViewModel: MapFullscreenViewModel): ViewModel

    /**
     * The event-creation entries run from here through 367. EventAddViewModel comes first,
     * followed by separate entries for name, category, location, location editing, schedule,
     * details, membership, rules and stock images.
     */
    @Binds
    @IntoMap
    @ViewModelKey(EventAddViewModel::class)
    internal abstract fun bindEventAddViewModel(eventAddViewModel: EventAddViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(EventAddNameViewModel::class)
    internal abstract fun bindEventAddNameViewModel(eventAddNameViewModel: EventAddNameViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(EventAddCategoryViewModel::class)
    internal abstract fun bindEventAddCategoryViewModel(eventAddCategoryViewModel: EventAddCategoryViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(EventAddLocationViewModel::class)
    internal abstract fun bindEventAddLocationViewModel(eventAddLocationViewModel: EventAddLocationViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(EventAddLocationEditViewModel::class)
    internal abstract fun bindEventAddLocationEditViewModel(eventAddLocationEditViewModel: EventAddLocationEditViewModel): ViewModel

    /**
     * The parameter name here ends in EditViewModel while the type is EventAddScheduleViewModel.
     * Dagger uses the type and the key, so the entry is keyed and built as
     * EventAddScheduleViewModel.
     */
    @Binds
    @IntoMap
    @ViewModelKey(EventAddScheduleViewModel::class)
    internal abstract fun bindEventAddScheduleViewModel(eventAddScheduleEditViewModel: EventAddScheduleViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(EventAddDetailsViewModel::class)
    internal abstract fun bindEventAddDetailsViewModel(eventAddDetailsEditViewModel: EventAddDetailsViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(EventAddMembershipViewModel::class)
    internal abstract fun bindEventAddMembershipViewModel(eventAddMembershipEditViewModel: EventAddMembershipViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(EventAddRulesViewModel::class)
    internal abstract fun bindEventAddRulesViewModel(eventAddRulesEditViewModel: EventAddRulesViewModel): ViewModel

    /**
     * Stock-image selection is registered as a separate entry from the event-creation ViewModels
     * above it.
     */
    @Binds
    @IntoMap
    @ViewModelKey(EventStockImagesViewModel::class)
    internal abstract fun bindEventStockImagesViewModel(eventStockImagesViewModel: EventStockImagesViewModel): ViewModel

    /**
     * The participant entries follow: an activity-level entry, a fragment-level entry, and the
     * invite entry at 407, each keyed by its own class.
     */
    @Binds
    @IntoMap
    @ViewModelKey(EventParticipantsActivityViewModel::class)
    internal abstract fun bindEventParticipantsActivityViewModel(eventParticipantsActivityViewModel: EventParticipantsActivityViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(EventParticipantsFragmentViewModel::class)
    internal abstract fun bindEventParticipantsFragmentViewModel(eventParticipantsFragmentViewModel: EventParticipantsFragmentViewModel): ViewModel

    /**
     * ShareActivityViewModel and ShareEventFragmentViewModel sit under eventdetails.share, while
     * ShareAppViewModel at 392 comes from the profile package. All three are unrelated keys.
     */
    @Binds
    @IntoMap
    @ViewModelKey(ShareActivityViewModel::class)
    internal abstract fun bindShareActivityViewModel(shareActivityViewModel: ShareActivityViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(ShareEventFragmentViewModel::class)
    internal abstract fun bindShareEventFragmentViewModel(shareEventFragmentViewModel: ShareEventFragmentViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(ShareAppViewModel::class)
    internal abstract fun bindShareAppViewModel(shareAppViewModel: ShareAppViewModel): ViewModel

    /**
     * The parameter name repeats the one used for EventDetailsActivityViewModel above, but the two
     * methods do not clash. Parameter names are local to each method, and the keys differ.
     */
    @Binds
    @IntoMap
    @ViewModelKey(OnboardingEventDetailsActivityViewModel::class)
    internal abstract fun bindOnboardingEventDetailsActivityViewModel(eventDetailsActivityViewModel: OnboardingEventDetailsActivityViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(OnboardingEventDetailsFillDataFragmentViewModel::class)
    internal abstract fun bindOnboardingEventDetailsFillDataFragmentViewModel(onboardingEventDetailsFillDataFragmentViewModel: OnboardingEventDetailsFillDataFragmentViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(EventParticipantsInviteViewModel::class)
    internal abstract fun bindEventParticipantsInviteViewModel(eventParticipantsInviteViewModel: EventParticipantsInviteViewModel): ViewModel

    /**
     * The tickets entry and the three payment entries after it (credit card, payment source,
     * summary) close the map. This module contributes 69 ViewModel entries in total, plus the
     * factory alias.
     */
    @Binds
    @IntoMap
    @ViewModelKey(TicketsActivityViewModel::class)
    internal abstract fun bindTicketsActivityViewModel(ticketsActivityViewModel: TicketsActivityViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(CreditCardActivityViewModel::class)
    internal abstract fun bindCreditCardActivityViewModel(creditCardActivityViewModel: CreditCardActivityViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(SourcePaymentActivityViewModel::class)
    internal abstract fun bindSourcePaymentActivityViewModel(sourcePaymentActivityViewModel: SourcePaymentActivityViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(PaymentSummaryActivityViewModel::class)
    internal abstract fun bindPaymentSummaryActivityViewModel(paymentSummaryActivityViewModel: PaymentSummaryActivityViewModel): ViewModel
}
