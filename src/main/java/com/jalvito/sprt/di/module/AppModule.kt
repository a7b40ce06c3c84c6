/*
 * Declares the application-wide Dagger graph: it binds Context to App and registers one generated
 * injector subcomponent for the messaging service and for each activity, each installing that
 * screen's own module. Each @ContributesAndroidInjector method adds a factory to a class-keyed map
 * that is declared by the included AndroidSupportInjectionModule, keyed by the method's return
 * type. At runtime a dispatching injector looks up the instance's exact class there and builds a
 * fresh subcomponent for it. Child subcomponents see every binding of this module and its
 * includes, but none of their siblings' bindings.
 */
package com.jalvito.sprt.di.module

import android.content.Context

import com.jalvito.sprt.App
import com.jalvito.sprt.di.scope.ActivityScope
import com.jalvito.sprt.di.scope.ServiceScope
import com.jalvito.sprt.service.firebase.AppMessagingService
import com.jalvito.sprt.ui.enter.emailactivation.RegisterActivationActivity
import com.jalvito.sprt.ui.enter.emailactivation.RegisterActivationActivityModule
import com.jalvito.sprt.ui.enter.forgotpassword.ForgotPasswordActivity
import com.jalvito.sprt.ui.enter.forgotpassword.ForgotPasswordActivityModule
import com.jalvito.sprt.ui.enter.register.RegisterActivity
import com.jalvito.sprt.ui.enter.register.RegisterActivityModule
import com.jalvito.sprt.ui.enter.signin.SignInActivity
import com.jalvito.sprt.ui.enter.signin.SignInActivityModule
import com.jalvito.sprt.ui.enter.start.EnterStartActivity
import com.jalvito.sprt.ui.enter.start.EnterStartActivityModule
import com.jalvito.sprt.ui.events.add.EventAddActivity
import com.jalvito.sprt.ui.events.add.EventAddActivityModule
import com.jalvito.sprt.ui.events.add.details.membership.EventAddMembershipActivity
import com.jalvito.sprt.ui.events.add.details.membership.EventAddMembershipActivityModule
import com.jalvito.sprt.ui.events.add.location.edit.EventAddLocationEditActivity
import com.jalvito.sprt.ui.events.add.location.edit.EventAddLocationEditActivityModule
import com.jalvito.sprt.ui.events.add.location.fullcreen.MapFullscreenActivity
import com.jalvito.sprt.ui.events.add.location.fullcreen.MapFullscreenActivityModule
import com.jalvito.sprt.ui.events.add.name.EventAddNameActivity
import com.jalvito.sprt.ui.events.add.name.EventAddNameActivityModule
import com.jalvito.sprt.ui.events.add.stockimages.EventStockImagesActivity
import com.jalvito.sprt.ui.events.add.stockimages.EventStockImagesActivityModule
import com.jalvito.sprt.ui.events.edit.container.EventEditActivity
import com.jalvito.sprt.ui.events.edit.container.EventEditActivityModule
import com.jalvito.sprt.ui.events.eventdetails.addcomment.AddCommentActivity
import com.jalvito.sprt.ui.events.eventdetails.addcomment.AddCommentActivityModule
import com.jalvito.sprt.ui.events.eventdetails.comments.CommentsActivity
import com.jalvito.sprt.ui.events.eventdetails.comments.CommentsActivityModule
import com.jalvito.sprt.ui.events.eventdetails.container.EventDetailsActivity
import com.jalvito.sprt.ui.events.eventdetails.container.EventDetailsActivityModule
import com.jalvito.sprt.ui.events.eventdetails.onboarding.container.OnboardingEventDetailsActivity
import com.jalvito.sprt.ui.events.eventdetails.onboarding.container.OnboardingEventDetailsActivityModule
import com.jalvito.sprt.ui.events.eventdetails.payment.creditcard.CreditCardActivity
import com.jalvito.sprt.ui.events.eventdetails.payment.creditcard.CreditCardActivityModule
import com.jalvito.sprt.ui.events.eventdetails.payment.sourcepayment.SourcePaymentActivity
import com.jalvito.sprt.ui.events.eventdetails.payment.sourcepayment.SourcePaymentActivityModule
import com.jalvito.sprt.ui.events.eventdetails.payment.summary.PaymentSummaryActivity
import com.jalvito.sprt.ui.events.eventdetails.payment.summary.PaymentSummaryActivityModule
import com.jalvito.sprt.ui.events.eventdetails.share.container.ShareActivity
import com.jalvito.sprt.ui.events.eventdetails.share.container.ShareActivityModule
import com.jalvito.sprt.ui.events.eventdetails.tickets.TicketsActivity
import com.jalvito.sprt.ui.events.eventdetails.tickets.TicketsActivityModule
import com.jalvito.sprt.ui.events.eventparticipants.container.EventParticipantsActivity
import com.jalvito.sprt.ui.events.eventparticipants.container.EventParticipantsActivityModule
import com.jalvito.sprt.ui.events.eventparticipants.invite.EventParticipantsInviteActivity
import com.jalvito.sprt.ui.events.eventparticipants.invite.EventParticipantsInviteModule
import com.jalvito.sprt.ui.events.filters.container.EventFiltersActivity
import com.jalvito.sprt.ui.events.filters.container.EventFiltersActivityModule
import com.jalvito.sprt.ui.events.map.EventsMapActivity
import com.jalvito.sprt.ui.events.map.EventsMapActivityModule
import com.jalvito.sprt.ui.events.map.MapEventContainerActivity
import com.jalvito.sprt.ui.events.map.MapEventContainerActivityModule
import com.jalvito.sprt.ui.events.myevents.MyEventsActivity
import com.jalvito.sprt.ui.events.myevents.MyEventsActivityModule
import com.jalvito.sprt.ui.events.search.container.EventsSearchActivity
import com.jalvito.sprt.ui.events.search.container.EventsSearchActivityModule
import com.jalvito.sprt.ui.home.aok.events.AokEventsActivity
import com.jalvito.sprt.ui.home.aok.events.AokEventsActivityModule
import com.jalvito.sprt.ui.home.aok.onboarding.AokOnboardingActivity
import com.jalvito.sprt.ui.home.aok.onboarding.AokOnboardingActivityModule
import com.jalvito.sprt.ui.home.aok.selector.AokSelectorActivity
import com.jalvito.sprt.ui.home.aok.selector.AokSelectorActivityModule
import com.jalvito.sprt.ui.home.aok.survey.AokSurveyActivity
import com.jalvito.sprt.ui.home.aok.survey.AokSurveyActivityModule
import com.jalvito.sprt.ui.home.aok.survey.start.AokStartSurveyActivity
import com.jalvito.sprt.ui.home.aok.survey.start.AokStartSurveyActivityModule
import com.jalvito.sprt.ui.home.invitewin.InviteWinActivity
import com.jalvito.sprt.ui.home.invitewin.InviteWinActivityModule
import com.jalvito.sprt.ui.home.notification.NotificationMessagesActivity
import com.jalvito.sprt.ui.home.notification.NotificationMessagesActivityModule
import com.jalvito.sprt.ui.home.notification.messages.chat.container.ChatActivity
import com.jalvito.sprt.ui.home.notification.messages.chat.container.ChatActivityModule
import com.jalvito.sprt.ui.home.notification.messages.newchat.container.NewChatActivity
import com.jalvito.sprt.ui.home.notification.messages.newchat.container.NewChatActivityModule
import com.jalvito.sprt.ui.home.notification.messages.newchat.container.ProfileUserListActivityModule
import com.jalvito.sprt.ui.home.notification.notificationdetails.NotificationDetailsActivity
import com.jalvito.sprt.ui.home.notification.notificationdetails.NotificationDetailsModule
import com.jalvito.sprt.ui.main.MainActivity
import com.jalvito.sprt.ui.main.MainActivityModule
import com.jalvito.sprt.ui.profile.container.ProfileActivity
import com.jalvito.sprt.ui.profile.container.ProfileActivityModule
import com.jalvito.sprt.ui.profile.edit.ProfileEditActivity
import com.jalvito.sprt.ui.profile.edit.ProfileEditActivityModule
import com.jalvito.sprt.ui.profile.edit.covers.ProfileEditCoversActivity
import com.jalvito.sprt.ui.profile.edit.covers.ProfileEditCoversActivityModule
import com.jalvito.sprt.ui.profile.edit.location.ProfileEditLocationActivity
import com.jalvito.sprt.ui.profile.edit.location.ProfileEditLocationActivityModule
import com.jalvito.sprt.ui.profile.edit.sports.ProfileEditSportsActivity
import com.jalvito.sprt.ui.profile.edit.sports.ProfileEditSportsActivityModule
import com.jalvito.sprt.ui.profile.feedback.FeedbackActivity
import com.jalvito.sprt.ui.profile.feedback.FeedbackActivityModule
import com.jalvito.sprt.ui.profile.privacypolicy.PrivacyPolicyActivity
import com.jalvito.sprt.ui.profile.privacypolicy.PrivacyPolicyActivityModule
import com.jalvito.sprt.ui.profile.settings.ProfileSettingsActivity
import com.jalvito.sprt.ui.profile.settings.ProfileSettingsActivityModule
import com.jalvito.sprt.ui.profile.share.ShareAppActivity
import com.jalvito.sprt.ui.profile.share.ShareAppModule
import com.jalvito.sprt.ui.profile.userlist.container.ProfileUserListActivity
import com.jalvito.sprt.ui.splash.SplashActivity
import com.jalvito.sprt.ui.splash.SplashActivityModule

import dagger.Binds
import dagger.Module
import dagger.android.ContributesAndroidInjector
import dagger.android.support.AndroidSupportInjectionModule

import javax.inject.Singleton

/**
 * AndroidSupportInjectionModule declares the injector-factory multibinding maps, so they exist
 * even for types with no contributed injector. NetworkModule and ViewModelModule bindings become
 * visible to every subcomponent declared below.
 */
@Module(includes = [
	AndroidSupportInjectionModule::class,
	NetworkModule::class,
	ViewModelModule::class
])
abstract class AppModule {

	/**
	 * ServiceScope is applied to the generated service subcomponent. Any ServiceScope binding in
	 * FirebaseModule is therefore created once per injected AppMessagingService and is not shared
	 * with activities.
	 */
	@ServiceScope
	@ContributesAndroidInjector(modules = [AppMessagingService.FirebaseModule::class])
	abstract fun appFcmInstanceServiceInjector(): AppMessagingService

	/**
	 * Aliases Context to the App instance that AppBuilder seeds. A Context injected through this
	 * component is the application object, which outlives any activity.
	 */
	@Binds
	@Singleton
    abstract fun app(app: App): Context

    /**
     * No scope annotation, so this subcomponent is unscoped. SplashActivityModule may hold only
     * unscoped bindings, since Dagger rejects a scoped binding in a component that lacks that
     * scope.
     */
    @ContributesAndroidInjector(modules = [SplashActivityModule::class])
	abstract fun enterSplashActivityInjector(): SplashActivity

	/**
	 * The generated factory creates a new subcomponent on every inject call. ActivityScope objects
	 * therefore live as long as one injected EnterStartActivity instance, and a recreated activity
	 * receives new ones.
	 */
	@ActivityScope
    @ContributesAndroidInjector(modules = [EnterStartActivityModule::class])
	abstract fun enterStartActivityInjector(): EnterStartActivity

	/**
	 * Sibling subcomponents share nothing: bindings from SignInActivityModule are invisible to
	 * ForgotPasswordActivity, even though both sit in the enter package.
	 */
	@ActivityScope
	@ContributesAndroidInjector(modules = [SignInActivityModule::class])
	abstract fun signInActivityInjector(): SignInActivity

	@ActivityScope
	@ContributesAndroidInjector(modules = [ForgotPasswordActivityModule::class])
	abstract fun forgotPasswordActivityInjector(): ForgotPasswordActivity

	/**
	 * Dagger keys the injector by the return type alone; the method is never called and its name
	 * need not match the activity.
	 */
	@ActivityScope
	@ContributesAndroidInjector(modules = [RegisterActivityModule::class])
    abstract fun registerEmailActivityInjector(): RegisterActivity

	/**
	 * RegisterActivationActivityModule can consume App, Context and anything from NetworkModule or
	 * ViewModelModule, because the generated subcomponent is a child of AppComponent.
	 */
	@ActivityScope
	@ContributesAndroidInjector(modules = [RegisterActivationActivityModule::class])
	abstract fun registerActivationActivityInjector(): RegisterActivationActivity

	/**
	 * ActivityScope must stay distinct from Singleton, because Dagger refuses a subcomponent that
	 * repeats a scope already held by an ancestor.
	 */
	@ActivityScope
	@ContributesAndroidInjector(modules = [MainActivityModule::class])
	abstract fun mainActivityInjector(): MainActivity

	@ActivityScope
	@ContributesAndroidInjector(modules = [MapEventContainerActivityModule::class])
	abstract fun mapEventContainerActivityInjector(): MapEventContainerActivity

	/**
	 * The dispatcher matches the instance's exact runtime class. A subclass of EventsMapActivity
	 * would find no factory through this entry and would need its own method.
	 */
	@ActivityScope
	@ContributesAndroidInjector(modules = [EventsMapActivityModule::class])
	abstract fun eventMapsActivityInjector(): EventsMapActivity

	/**
	 * If an activity with no entry here asks the dispatching injector for injection, the lookup
	 * fails at runtime with IllegalArgumentException, not at compile time.
	 */
	@ActivityScope
	@ContributesAndroidInjector(modules = [EventFiltersActivityModule::class])
	abstract fun eventFiltersActivityInjector(): EventFiltersActivity

	@ActivityScope
	@ContributesAndroidInjector(modules = [EventsSearchActivityModule::class])
	abstract fun eventSearchActivityInjector(): EventsSearchActivity

	@ActivityScope
	@ContributesAndroidInjector(modules = [EventDetailsActivityModule::class])
	abstract fun eventDetailsActivityInjector(): EventDetailsActivity

	@ActivityScope
	@ContributesAndroidInjector(modules = [EventParticipantsActivityModule::class])
	abstract fun eventParticipantstActivityInjector(): EventParticipantsActivity

	/**
	 * Each activity class may appear only once. A second method returning TicketsActivity would
	 * add a duplicate key to the factory map, which Dagger reports as a compile error.
	 */
	@ActivityScope
	@ContributesAndroidInjector(modules = [TicketsActivityModule::class])
	abstract fun ticketsActivityInjector(): TicketsActivity

	@ActivityScope
	@ContributesAndroidInjector(modules = [ShareActivityModule::class])
	abstract fun shareActivityInjector(): ShareActivity

	@ActivityScope
	@ContributesAndroidInjector(modules = [CommentsActivityModule::class])
	abstract fun commentsActivityInjector(): CommentsActivity

	/**
	 * CommentsActivity and AddCommentActivity get separate subcomponents, so an ActivityScope
	 * object created for one cannot reach the other through injection.
	 */
	@ActivityScope
	@ContributesAndroidInjector(modules = [AddCommentActivityModule::class])
	abstract fun addCommentActivityInjector(): AddCommentActivity

	@ActivityScope
	@ContributesAndroidInjector(modules = [MyEventsActivityModule::class])
	abstract fun myEventsActivityInjector (): MyEventsActivity

	@ActivityScope
	@ContributesAndroidInjector(modules = [NotificationMessagesActivityModule::class])
	abstract fun notificationMessagesActivityInjector(): NotificationMessagesActivity

	@ActivityScope
	@ContributesAndroidInjector(modules = [NotificationDetailsModule::class])
	abstract fun notificationsDetailsActivityInjector(): NotificationDetailsActivity

	/**
	 * Dagger checks each subcomponent's graph at compile time. A binding ChatActivity needs that
	 * neither ChatActivityModule nor the app-wide graph provides fails the build, not the screen.
	 */
	@ActivityScope
	@ContributesAndroidInjector(modules = [ChatActivityModule::class])
	abstract fun chatActivityInjector (): ChatActivity

	@ActivityScope
	@ContributesAndroidInjector(modules = [NewChatActivityModule::class])
	abstract fun newChatActivityInjector (): NewChatActivity

	/**
	 * ProfileActivity's subcomponent hangs directly under AppComponent, so it never inherits
	 * bindings from the subcomponent of whichever activity launched it.
	 */
	@ActivityScope
	@ContributesAndroidInjector(modules = [ProfileActivityModule::class])
	abstract fun profileActivityInjector (): ProfileActivity

	@ActivityScope
	@ContributesAndroidInjector(modules = [ShareAppModule::class])
	abstract fun shareAppActivityInjector (): ShareAppActivity

	@ActivityScope
	@ContributesAndroidInjector(modules = [InviteWinActivityModule::class])
	abstract fun inviteWinActivityInjector (): InviteWinActivity

	@ActivityScope
	@ContributesAndroidInjector(modules = [FeedbackActivityModule::class])
	abstract fun feedbackActivityInjector(): FeedbackActivity

	@ActivityScope
	@ContributesAndroidInjector(modules = [PrivacyPolicyActivityModule::class])
	abstract fun privacyPolicyActivityInjector(): PrivacyPolicyActivity

	@ActivityScope
	@ContributesAndroidInjector(modules = [ProfileSettingsActivityModule::class])
	abstract fun profileSettingsActivityInjector(): ProfileSettingsActivity

	@ActivityScope
	@ContributesAndroidInjector(modules = [ProfileUserListActivityModule::class])
	abstract fun profileUserListActivityInjector(): ProfileUserListActivity

	/**
	 * ProfileEditActivity and the location, covers and sports editors below each own a
	 * subcomponent. An object they all inject is the same instance only if it comes from a
	 * Singleton binding in the app-wide graph.
	 */
	@ActivityScope
	@ContributesAndroidInjector(modules = [ProfileEditActivityModule::class])
	abstract fun profileEditActivityInjector (): ProfileEditActivity

	@ActivityScope
	@ContributesAndroidInjector(modules = [ProfileEditLocationActivityModule::class])
	abstract fun profileEditLocationActivityInjector (): ProfileEditLocationActivity

	@ActivityScope
	@ContributesAndroidInjector(modules = [ProfileEditCoversActivityModule::class])
	abstract fun profileEditCoversActivityInjector(): ProfileEditCoversActivity

	@ActivityScope
	@ContributesAndroidInjector(modules = [ProfileEditSportsActivityModule::class])
	abstract fun profileEditSportsActivityInjector (): ProfileEditSportsActivity

	/**
	 * EventAddActivity and the add screens that follow (name, stock images, location edit,
	 * membership) are injected independently, so no ActivityScope instance carries from one to the
	 * next.
	 */
	@ActivityScope
	@ContributesAndroidInjector(modules = [EventAddActivityModule::class])
	abstract fun eventAddActivityInjector (): EventAddActivity

	@ActivityScope
	@ContributesAndroidInjector(modules = [EventAddNameActivityModule::class])
	abstract fun eventAddNameActivityInjector (): EventAddNameActivity

	@ActivityScope
	@ContributesAndroidInjector(modules = [EventEditActivityModule::class])
	abstract fun eventEditActivityInjector (): EventEditActivity

	@ActivityScope
	@ContributesAndroidInjector(modules = [OnboardingEventDetailsActivityModule::class])
	abstract fun onboardingEventDetailsActivityInjector (): OnboardingEventDetailsActivity

	@ActivityScope
	@ContributesAndroidInjector(modules = [EventParticipantsInviteModule::class])
	abstract fun eventParticipantstInviteActivityInjector (): EventParticipantsInviteActivity

	@ActivityScope
	@ContributesAndroidInjector(modules = [EventStockImagesActivityModule::class])
	abstract fun eventStockImagesActivityInjector (): EventStockImagesActivity

	@ActivityScope
	@ContributesAndroidInjector(modules = [EventAddLocationEditActivityModule::class])
	abstract fun eventAddLocationEditActivityInjector (): EventAddLocationEditActivity

	/**
	 * Like the splash injector, this one has no scope annotation. Its subcomponent is unscoped, so
	 * EventAddMembershipActivityModule can contain only unscoped bindings.
	 */
	@ContributesAndroidInjector(modules = [EventAddMembershipActivityModule::class])
	abstract fun eventAddMembershipActivityInjector (): EventAddMembershipActivity

	@ActivityScope
	@ContributesAndroidInjector(modules = [MapFullscreenActivityModule::class])
	abstract fun mapFullscreenActivityInjector(): MapFullscreenActivity

	/**
	 * Objects held by one of these payment subcomponents are released along with the activity,
	 * unless a Singleton-scoped object keeps a reference to them.
	 */
	@ActivityScope
	@ContributesAndroidInjector(modules = [SourcePaymentActivityModule::class])
	abstract fun sourcePaymentActivityInjector (): SourcePaymentActivity

	@ActivityScope
	@ContributesAndroidInjector(modules = [PaymentSummaryActivityModule::class])
	abstract fun paymentSummaryActivityInjector(): PaymentSummaryActivity

	@ActivityScope
	@ContributesAndroidInjector(modules = [CreditCardActivityModule::class])
	abstract fun creditCardActivityInjector (): CreditCardActivity

	/**
	 * Declaration order in this class has no effect: Dagger builds the factory map from every
	 * method regardless of sequence, so screens can be grouped freely.
	 */
	@ActivityScope
	@ContributesAndroidInjector(modules = [AokEventsActivityModule::class])
	abstract fun aokEventsActivityInjector (): AokEventsActivity

	@ActivityScope
	@ContributesAndroidInjector(modules = [AokSelectorActivityModule::class])
	abstract fun aokSelectorActivityInjector (): AokSelectorActivity

	@ActivityScope
	@ContributesAndroidInjector(modules = [AokOnboardingActivityModule::class])
	abstract fun aokOnboardingActivityInjector (): AokOnboardingActivity

	@ActivityScope
	@ContributesAndroidInjector(modules = [AokStartSurveyActivityModule::class])
	abstract fun aokStartSurveyActivityInjector (): AokStartSurveyActivity

	/**
	 * The generated factory binds the AokSurveyActivity being injected as a seed instance, so
	 * bindings in AokSurveyActivityModule can take that activity as a dependency.
	 */
	@ActivityScope
	@ContributesAndroidInjector(modules = [AokSurveyActivityModule::class])
	abstract fun aokSurveyActivityInjector (): AokSurveyActivity
}
