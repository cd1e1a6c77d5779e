/*
 * Maps an Android layout resource id, together with the view inflated from that layout, to the
 * data binding object for that layout. A static SparseIntArray first turns each R.layout id into a
 * dense internal number from 1 to 361. The single-view getDataBinder switches on that number,
 * checks that the root view's tag names the same layout, and constructs the one binding class
 * written in that case. Layouts that are not in the table produce null, a missing tag raises
 * RuntimeException, and a tag belonging to any other layout raises IllegalArgumentException. The
 * table is the only shared state: it is filled once during class initialisation and only read
 * afterwards by both overloads.
 */
package com.cybevel.cloudinstitute;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.cybevel.cloudinstitute.databinding.ViewMerchandiseMessagesBinding;
import com.cybevel.cloudinstitute.databinding.ViewMymembershipitemBinding;
import com.cybevel.cloudinstitute.databinding.ViewNodataTodoBinding;
import com.cybevel.cloudinstitute.databinding.ViewSigninDaysBinding;
import com.cybevel.cloudinstitute.databinding.ViewSigninDaysNavigationBinding;
import com.cybevel.cloudinstitute.databinding.ViewTabTimelineBinding;
import com.cybevel.cloudinstitute.databinding.ViewTabUserinfoBinding;
import com.cybevel.cloudinstitute.databinding.ViewTabcentreItemviewBinding;
import com.cybevel.cloudinstitute.databinding.ViewUpvoteviewBinding;
import com.cybevel.cloudinstitute.databinding.WindowPlayBindingImpl;
import com.cybevel.cloudinstitute.databinding.ActivityAudioDetailPlayPanelBinding;
import com.cybevel.cloudinstitute.databinding.ActivityAuthenticationBinding;
import com.cybevel.cloudinstitute.databinding.ActivityAuthenticationStatusBinding;
import com.cybevel.cloudinstitute.databinding.ActivityAuthorizedBinding;
import com.cybevel.cloudinstitute.databinding.ActivityBalanceBinding;
import com.cybevel.cloudinstitute.databinding.ActivityBalanceExBinding;
import com.cybevel.cloudinstitute.databinding.ActivityBalanceExNewBinding;
import com.cybevel.cloudinstitute.databinding.GoodsPaymentBindingImpl;
import com.cybevel.cloudinstitute.databinding.ResultStatisticsBindingImpl;
import com.cybevel.cloudinstitute.databinding.InvoiceInfoBindingImpl;
import com.cybevel.cloudinstitute.databinding.BankInfoBindingImpl;
import com.cybevel.cloudinstitute.databinding.AlipayBindingImpl;
import com.cybevel.cloudinstitute.databinding.ActivityBlackTechnologyBinding;
import com.cybevel.cloudinstitute.databinding.ActivityAccumulatePointsBinding;
import com.cybevel.cloudinstitute.databinding.TabMainBinding;
import com.cybevel.cloudinstitute.databinding.CaptureBinding;
import com.cybevel.cloudinstitute.databinding.CenterTabBinding;
import com.cybevel.cloudinstitute.databinding.DomainSettingsBinding;
import com.cybevel.cloudinstitute.databinding.PlainBinding;
import com.cybevel.cloudinstitute.databinding.SchoolSearchBinding;
import com.cybevel.cloudinstitute.databinding.CourseTypeBinding;
import com.cybevel.cloudinstitute.databinding.CollegeMajorBindingImpl;
import com.cybevel.cloudinstitute.databinding.WebViewBindingImpl;
import com.cybevel.cloudinstitute.databinding.TutorDetailBindingImpl;
import com.cybevel.cloudinstitute.databinding.CommentBindingImpl;
import com.cybevel.cloudinstitute.databinding.CommentSendBindingImpl;
import com.cybevel.cloudinstitute.databinding.RecyclerViewBindingImpl;
import com.cybevel.cloudinstitute.databinding.EditTextBindingImpl;
import com.cybevel.cloudinstitute.databinding.DragAnswerBinding;
import com.cybevel.cloudinstitute.databinding.ExamDrawerBinding;
import com.cybevel.cloudinstitute.databinding.ExamAnswerBinding;
import com.cybevel.cloudinstitute.databinding.WebViewBinding2;
import com.cybevel.cloudinstitute.databinding.TimeLineBinding;
import com.cybevel.cloudinstitute.databinding.ActivityDoExameQuestionsBinding;
import com.cybevel.cloudinstitute.databinding.ActivityDoExameQuestionsItemBinding;
import com.cybevel.cloudinstitute.databinding.ActivityEditGroupNameBinding;
import com.cybevel.cloudinstitute.databinding.ActivityErrorFeedbackBinding;
import com.cybevel.cloudinstitute.databinding.ActivityErrorListLayoutBinding;
import com.cybevel.cloudinstitute.databinding.ActivityEveryDayEmptyBinding;
import com.cybevel.cloudinstitute.databinding.ActivityExamPointFeedbackBinding;
import com.cybevel.cloudinstitute.databinding.ActivityAddAnswerAskBinding;
import com.cybevel.cloudinstitute.databinding.ActivityExamPointWrapBinding;
import com.cybevel.cloudinstitute.databinding.ActivityExampointIntrodutionBinding;
import com.cybevel.cloudinstitute.databinding.ActivityExchangeDiscountCouponBinding;
import com.cybevel.cloudinstitute.databinding.ActivityExclusiveInvitationBinding;
import com.cybevel.cloudinstitute.databinding.ActivityFirstLauncherBinding;
import com.cybevel.cloudinstitute.databinding.ActivityForgetpwd2Binding;
import com.cybevel.cloudinstitute.databinding.ActivityForgetpwd3Binding;
import com.cybevel.cloudinstitute.databinding.GoldCenterBindingImpl;
import com.cybevel.cloudinstitute.databinding.SchoolSearchBindingImpl;
import com.cybevel.cloudinstitute.databinding.SchoolSearchIndicatorBindingImpl;
import com.cybevel.cloudinstitute.databinding.ActivityGroupBuyingActivityBinding;
import com.cybevel.cloudinstitute.databinding.ProfileBindingImpl;
import com.cybevel.cloudinstitute.databinding.GroupBuyingBindingImpl;
import com.cybevel.cloudinstitute.databinding.ActivityGroupInfoLayoutBinding;
import com.cybevel.cloudinstitute.databinding.ActivityGuide1Binding;
import com.cybevel.cloudinstitute.databinding.ActivityImChatBinding;
import com.cybevel.cloudinstitute.databinding.ActivityImChatTitleBinding;
import com.cybevel.cloudinstitute.databinding.ActivityImConversationBinding;
import com.cybevel.cloudinstitute.databinding.ActivityImUserBindingImpl;
import com.cybevel.cloudinstitute.databinding.ActivityImageLayoutBinding;
import com.cybevel.cloudinstitute.databinding.ActivityIntegrationMarketBinding;
import com.cybevel.cloudinstitute.databinding.ActivityIntelligenceInvestigativeBinding;
import com.cybevel.cloudinstitute.databinding.RecyclerEmptyBinding;
import com.cybevel.cloudinstitute.databinding.AnswerAnalysisBinding;
import com.cybevel.cloudinstitute.databinding.InviteCodeBinding;
import com.cybevel.cloudinstitute.databinding.TitleTipBinding;
import com.cybevel.cloudinstitute.databinding.UploadRegisterBinding;
import com.cybevel.cloudinstitute.databinding.FrameLayoutBinding;
import com.cybevel.cloudinstitute.databinding.MemberInfoBinding;
import com.cybevel.cloudinstitute.databinding.LearningGroupBinding;
import com.cybevel.cloudinstitute.databinding.RecyclerItemBinding;
import com.cybevel.cloudinstitute.databinding.AddPictureFormBindingImpl;
import com.cybevel.cloudinstitute.databinding.LearnReportBindingImpl;
import com.cybevel.cloudinstitute.databinding.TabIndicatorBindingImpl;
import com.cybevel.cloudinstitute.databinding.MainTabsBindingImpl;
import com.cybevel.cloudinstitute.databinding.EmptyListBindingImpl;
import com.cybevel.cloudinstitute.databinding.MemberInfoBindingImpl;
import com.cybevel.cloudinstitute.databinding.EditIntroduceBinding;
import com.cybevel.cloudinstitute.databinding.AskBinding;
import com.cybevel.cloudinstitute.databinding.CommentListBinding;
import com.cybevel.cloudinstitute.databinding.RecyclerModifyBinding;
import com.cybevel.cloudinstitute.databinding.EarningsBinding;
import com.cybevel.cloudinstitute.databinding.ActivityMyMedalLayoutBinding;
import com.cybevel.cloudinstitute.databinding.MembershipBinding;
import com.cybevel.cloudinstitute.databinding.ActivityNewDynamicBinding;
import com.cybevel.cloudinstitute.databinding.ActivityNoticeLayoutBinding;
import com.cybevel.cloudinstitute.databinding.ActivityNoticelistBinding;
import com.cybevel.cloudinstitute.databinding.ActivityOrderDetailsBinding;
import com.cybevel.cloudinstitute.databinding.ActivityOverYearResultBinding;
import com.cybevel.cloudinstitute.databinding.ActivityPaperCommentBinding;
import com.cybevel.cloudinstitute.databinding.ActivityPaymentResultBinding;
import com.cybevel.cloudinstitute.databinding.SelectInstituteMajorBindingImpl;
import com.cybevel.cloudinstitute.databinding.AccountTabBindingImpl;
import com.cybevel.cloudinstitute.databinding.AddAskBindingImpl;
import com.cybevel.cloudinstitute.databinding.TabMainBindingImpl;
import com.cybevel.cloudinstitute.databinding.VideoPlayBindingImpl;
import com.cybevel.cloudinstitute.databinding.PublishQuestionBindingImpl;
import com.cybevel.cloudinstitute.databinding.FinishBindingImpl;
import com.cybevel.cloudinstitute.databinding.ActivityPrewarListBinding;
import com.cybevel.cloudinstitute.databinding.ActivityProductLessonIntroduceBindingImpl;
import com.cybevel.cloudinstitute.databinding.ActivityPublicCourseBinding;
import com.cybevel.cloudinstitute.databinding.ActivityPublishArticleBinding;
import com.cybevel.cloudinstitute.databinding.ActivityPublishEssentialBinding;
import com.cybevel.cloudinstitute.databinding.ActivityPublishGoodsBinding;
import com.cybevel.cloudinstitute.databinding.ActivityQrcodeLayoutBinding;
import com.cybevel.cloudinstitute.databinding.ActivityQuestionConcernBinding;
import com.cybevel.cloudinstitute.databinding.ActivityQuestionDetailBindingImpl;
import com.cybevel.cloudinstitute.databinding.ScoreEvaluateBindingImpl;
import com.cybevel.cloudinstitute.databinding.RadarChartSettingBindingImpl;
import com.cybevel.cloudinstitute.databinding.TitleViewPagerBindingImpl;
import com.cybevel.cloudinstitute.databinding.TitleTabViewPagerBindingImpl;
import com.cybevel.cloudinstitute.databinding.ReportErrorExamBindingImpl;
import com.cybevel.cloudinstitute.databinding.RecyclerEmptyBindingImpl;
import com.cybevel.cloudinstitute.databinding.TitleRefreshBinding;
import com.cybevel.cloudinstitute.databinding.AddPictureBinding;
import com.cybevel.cloudinstitute.databinding.ReportBinding;
import com.cybevel.cloudinstitute.databinding.ActivityReviewExamBinding;
import com.cybevel.cloudinstitute.databinding.SearchBinding;
import com.cybevel.cloudinstitute.databinding.SecondVipBinding;
import com.cybevel.cloudinstitute.databinding.SetMealBinding;
import com.cybevel.cloudinstitute.databinding.ActivityAddAskNewBinding;
import com.cybevel.cloudinstitute.databinding.ActivitySelectAddressNewBinding;
import com.cybevel.cloudinstitute.databinding.ActivitySelectContentFormBinding;
import com.cybevel.cloudinstitute.databinding.ActivitySelectedBinding;
import com.cybevel.cloudinstitute.databinding.ActivitySendGoodsBinding;
import com.cybevel.cloudinstitute.databinding.ActivitySetpasswordBinding;
import com.cybevel.cloudinstitute.databinding.ActivitySiginBinding;
import com.cybevel.cloudinstitute.databinding.SimulationGuideActivityBinding;
import com.cybevel.cloudinstitute.databinding.IntroduceBindingImpl;
import com.cybevel.cloudinstitute.databinding.StartSimulationBindingImpl;
import com.cybevel.cloudinstitute.databinding.SimulationExamBindingImpl;
import com.cybevel.cloudinstitute.databinding.TopicDetailBindingImpl;
import com.cybevel.cloudinstitute.databinding.VipPurchaseBindingImpl;
import com.cybevel.cloudinstitute.databinding.ImageThreeBinding;
import com.cybevel.cloudinstitute.databinding.TestTextBinding;
import com.cybevel.cloudinstitute.databinding.ErrorPointBinding;
import com.cybevel.cloudinstitute.databinding.StatisticsBinding;
import com.cybevel.cloudinstitute.databinding.AvatarInfoBinding;
import com.cybevel.cloudinstitute.databinding.ActivityTimelineDetailItemBindingImpl;
import com.cybevel.cloudinstitute.databinding.MoneyBinding;
import com.cybevel.cloudinstitute.databinding.PersonalHomeBinding;
import com.cybevel.cloudinstitute.databinding.PersonalCenterBinding;
import com.cybevel.cloudinstitute.databinding.AlbumListBinding;
import com.cybevel.cloudinstitute.databinding.FollowItemBinding;
import com.cybevel.cloudinstitute.databinding.SeekBuyBinding;
import com.cybevel.cloudinstitute.databinding.VideoBuyBinding;
import com.cybevel.cloudinstitute.databinding.ActivityVipLayoutBinding;
import com.cybevel.cloudinstitute.databinding.ActivityAddAskVipBinding;
import com.cybevel.cloudinstitute.databinding.ActivityVipPrivateCoachBinding;
import com.cybevel.cloudinstitute.databinding.ActivityWebTestBinding;
import com.cybevel.cloudinstitute.databinding.ActivityWebviewCommonBinding;
import com.cybevel.cloudinstitute.databinding.ActivityWebviewTextBinding;
import com.cybevel.cloudinstitute.databinding.ActivityWithdrawBinding;
import com.cybevel.cloudinstitute.databinding.ActivityYdxxCollectLayoutBinding;
import com.cybevel.cloudinstitute.databinding.CommentReplyItemBinding;
import com.cybevel.cloudinstitute.databinding.SearchTabBinding;
import com.cybevel.cloudinstitute.databinding.UserProfileBinding;
import com.cybevel.cloudinstitute.databinding.RefreshListWithErrorBinding;
import com.cybevel.cloudinstitute.databinding.RefreshRecyclerBinding;
import com.cybevel.cloudinstitute.databinding.GroupBuyPriceBinding;
import com.cybevel.cloudinstitute.databinding.GroupBuyPriceBottomBinding;
import com.cybevel.cloudinstitute.databinding.BargainBuyBinding;
import com.cybevel.cloudinstitute.databinding.Blance_bottom4Binding;
import com.cybevel.cloudinstitute.databinding.Blance_bottom5Binding;
import com.cybevel.cloudinstitute.databinding.BlanceBottomBinding;
import com.cybevel.cloudinstitute.databinding.BlanceBottomSmartSettingBinding;
import com.cybevel.cloudinstitute.databinding.ChersultBottomLayoutBinding;
import com.cybevel.cloudinstitute.databinding.ChersultBottomLayoutNewBinding;
import com.cybevel.cloudinstitute.databinding.CustomKeyboardLayoutBinding;
import com.cybevel.cloudinstitute.databinding.DialogAchievementsBinding;
import com.cybevel.cloudinstitute.databinding.DialogAchievementsContentBinding;
import com.cybevel.cloudinstitute.databinding.DialogActivityDiscountBinding;
import com.cybevel.cloudinstitute.databinding.DialogAdBinding;
import com.cybevel.cloudinstitute.databinding.DialogBillHeaderTypeLayoutBinding;
import com.cybevel.cloudinstitute.databinding.ActivityAddmsgBinding;
import com.cybevel.cloudinstitute.databinding.DialogBillTypeLayoutBinding;
import com.cybevel.cloudinstitute.databinding.DialogConversationDelBinding;
import com.cybevel.cloudinstitute.databinding.DialogCountDownBinding;
import com.cybevel.cloudinstitute.databinding.DialogCustomerServiceBinding;
import com.cybevel.cloudinstitute.databinding.DialogDetailLaoutBinding;
import com.cybevel.cloudinstitute.databinding.DialogDoexamTipsBinding;
import com.cybevel.cloudinstitute.databinding.DialogExamVipBinding;
import com.cybevel.cloudinstitute.databinding.DialogFirstAchievementsBinding;
import com.cybevel.cloudinstitute.databinding.DialogGraspExampointBinding;
import com.cybevel.cloudinstitute.databinding.DialogIndicateSimulationBinding;
import com.cybevel.cloudinstitute.databinding.DialogIntelligenceLevelBinding;
import com.cybevel.cloudinstitute.databinding.DialogIntelligenceNodataBinding;
import com.cybevel.cloudinstitute.databinding.DialogIntelligenceVipBinding;
import com.cybevel.cloudinstitute.databinding.DialogInviteCodeBinding;
import com.cybevel.cloudinstitute.databinding.DialogLearnStarBigPackageBinding;
import com.cybevel.cloudinstitute.databinding.DialogLearnStarBindingImpl;
import com.cybevel.cloudinstitute.databinding.DialogLearnStarContentBinding;
import com.cybevel.cloudinstitute.databinding.DialogLearnStarRulesBindingImpl;
import com.cybevel.cloudinstitute.databinding.DialogMessageBinding;
import com.cybevel.cloudinstitute.databinding.DialogMessageNewBinding;
import com.cybevel.cloudinstitute.databinding.DialogPakageBinding;
import com.cybevel.cloudinstitute.databinding.DialogPaySucceedBinding;
import com.cybevel.cloudinstitute.databinding.DialogPaySuccessBinding;
import com.cybevel.cloudinstitute.databinding.DialogQuickPayBindingImpl;
import com.cybevel.cloudinstitute.databinding.DialogQuickPayOldBinding;
import com.cybevel.cloudinstitute.databinding.DialogRedEnvelopBinding;
import com.cybevel.cloudinstitute.databinding.ActivityAddmsgVipBinding;
import com.cybevel.cloudinstitute.databinding.DialogRedEnvelopGettingBinding;
import com.cybevel.cloudinstitute.databinding.DialogSignInBinding;
import com.cybevel.cloudinstitute.databinding.DialogSignInNewBinding;
import com.cybevel.cloudinstitute.databinding.DialogStudyCheckinBinding;
import com.cybevel.cloudinstitute.databinding.DialogStudyPlanceBinding;
import com.cybevel.cloudinstitute.databinding.DialogUserGoldBinding;
import com.cybevel.cloudinstitute.databinding.DialogUserThemeBinding;
import com.cybevel.cloudinstitute.databinding.DialogWeeklyBinding;
import com.cybevel.cloudinstitute.databinding.DialogWithdrawBinding;
import com.cybevel.cloudinstitute.databinding.ExampointDialogQuickPayBindingImpl;
import com.cybevel.cloudinstitute.databinding.FooterImLayoutBinding;
import com.cybevel.cloudinstitute.databinding.FooterTestResultBinding;
import com.cybevel.cloudinstitute.databinding.LightEmptyListBinding;
import com.cybevel.cloudinstitute.databinding.ShowAnswerDetailBinding;
import com.cybevel.cloudinstitute.databinding.SmartAnalysisDetailBinding;
import com.cybevel.cloudinstitute.databinding.FragmentCollectPointLayoutBinding;
import com.cybevel.cloudinstitute.databinding.FragmentCollegeBinding;
import com.cybevel.cloudinstitute.databinding.FragmentDoChildLookingBinding;
import com.cybevel.cloudinstitute.databinding.FragmentDoChildLookingBtnBinding;
import com.cybevel.cloudinstitute.databinding.FragmentDoExameAnswerSheetBinding;
import com.cybevel.cloudinstitute.databinding.FragmentDoExameAnswerSheetContentBinding;
import com.cybevel.cloudinstitute.databinding.FragmentDoExameAnswerSheetHeadBinding;
import com.cybevel.cloudinstitute.databinding.FragmentEvaluateListBinding;
import com.cybevel.cloudinstitute.databinding.FragmentExamPointAnswerBinding;
import com.cybevel.cloudinstitute.databinding.FragmentExamPointContentHeaderBinding;
import com.cybevel.cloudinstitute.databinding.FragmentExamPointNewBindingImpl;
import com.cybevel.cloudinstitute.databinding.ActivityAnswerResults1Binding;
import com.cybevel.cloudinstitute.databinding.FragmentExamPointVipAnswerBinding;
import com.cybevel.cloudinstitute.databinding.FragmentExameNewBinding;
import com.cybevel.cloudinstitute.databinding.FragmentExaminationPointDetail2Binding;
import com.cybevel.cloudinstitute.databinding.FragmentExaminationPointDetailWebDetailBinding;
import com.cybevel.cloudinstitute.databinding.FragmentExaminationPointDetailWebExplainBinding;
import com.cybevel.cloudinstitute.databinding.ExamPointListBinding;
import com.cybevel.cloudinstitute.databinding.HomeFragmentBinding;
import com.cybevel.cloudinstitute.databinding.HomeBannerFragmentBinding;
import com.cybevel.cloudinstitute.databinding.VipTabbedBinding;
import com.cybevel.cloudinstitute.databinding.TestReportBinding;
import com.cybevel.cloudinstitute.databinding.DrawerMainActivityBinding;
import com.cybevel.cloudinstitute.databinding.CustomerServiceFragmentBinding;
import com.cybevel.cloudinstitute.databinding.UserInfoBindingImpl;
import com.cybevel.cloudinstitute.databinding.FragmentLearnreportRecentDataBindingImpl;
import com.cybevel.cloudinstitute.databinding.ChartBindingImpl;
import com.cybevel.cloudinstitute.databinding.NewsBindingImpl;
import com.cybevel.cloudinstitute.databinding.ExamTypeBindingImpl;
import com.cybevel.cloudinstitute.databinding.IndicatorBindingImpl;
import com.cybevel.cloudinstitute.databinding.CenterBindingImpl;
import com.cybevel.cloudinstitute.databinding.TabBindingImpl;
import com.cybevel.cloudinstitute.databinding.SearchAnswerBinding;
import com.cybevel.cloudinstitute.databinding.FragmentQuestionAnswerBinding;
import com.cybevel.cloudinstitute.databinding.QuestionBankBinding;
import com.cybevel.cloudinstitute.databinding.CustomerServiceQuestionBankBinding;
import com.cybevel.cloudinstitute.databinding.LoadingListBinding;
import com.cybevel.cloudinstitute.databinding.RankingListBinding;
import com.cybevel.cloudinstitute.databinding.ExamTabBinding;
import com.cybevel.cloudinstitute.databinding.RankingItemBinding;
import com.cybevel.cloudinstitute.databinding.RankingLearnItemBinding;
import com.cybevel.cloudinstitute.databinding.RankingListHeaderBinding;
import com.cybevel.cloudinstitute.databinding.QuestionReadBinding;
import com.cybevel.cloudinstitute.databinding.RecyclerViewFrameBinding;
import com.cybevel.cloudinstitute.databinding.FrameBinding;
import com.cybevel.cloudinstitute.databinding.StudyGroupBinding;
import com.cybevel.cloudinstitute.databinding.UserCenterBinding;
import com.cybevel.cloudinstitute.databinding.FragmentTabTimelineBinding;
import com.cybevel.cloudinstitute.databinding.FragmentTabVipBinding;
import com.cybevel.cloudinstitute.databinding.FragmentTagTimeLineInner1Binding;
import com.cybevel.cloudinstitute.databinding.FragmentTagTimeLineInnerBinding;
import com.cybevel.cloudinstitute.databinding.FragmentTimelineHeaderBinding;
import com.cybevel.cloudinstitute.databinding.FragmentTimelineItemTopicBinding;
import com.cybevel.cloudinstitute.databinding.FragmentUserCashBinding;
import com.cybevel.cloudinstitute.databinding.FragmentVipchildBinding;
import com.cybevel.cloudinstitute.databinding.FragmentWebviewCommonBinding;
import com.cybevel.cloudinstitute.databinding.FragmentYdxxCollectLayoutBinding;
import com.cybevel.cloudinstitute.databinding.FragmentYdxxTabTimelineBinding;
import com.cybevel.cloudinstitute.databinding.FragmentYidianBinding;
import com.cybevel.cloudinstitute.databinding.FragmentYidianInitBinding;
import com.cybevel.cloudinstitute.databinding.HeaderDiscountLayoutBinding;
import com.cybevel.cloudinstitute.databinding.HeaderExaminationDetailBinding;
import com.cybevel.cloudinstitute.databinding.HeaderExampointViewBinding;
import com.cybevel.cloudinstitute.databinding.HeaderExampointViewLearningBinding;
import com.cybevel.cloudinstitute.databinding.BookItemBinding;
import com.cybevel.cloudinstitute.databinding.MemberInfoBinding2;
import com.cybevel.cloudinstitute.databinding.BannerGuideBinding;
import com.cybevel.cloudinstitute.databinding.MedalCountBinding;
import com.cybevel.cloudinstitute.databinding.PracticeReportBinding;
import com.cybevel.cloudinstitute.databinding.HeaderTimeLineBinding;
import com.cybevel.cloudinstitute.databinding.TopicSquareBinding;
import com.cybevel.cloudinstitute.databinding.EmptyStateBinding;
import com.cybevel.cloudinstitute.databinding.GroupCardBinding;
import com.cybevel.cloudinstitute.databinding.IncludeAddPictureBinding;
import com.cybevel.cloudinstitute.databinding.IncludeCustomAskEveryoneBinding;
import com.cybevel.cloudinstitute.databinding.IncludeCustomAskEveryoneNewBinding;
import com.cybevel.cloudinstitute.databinding.IncludeDynamicChapterBinding;
import com.cybevel.cloudinstitute.databinding.IncludeDynamicCheckBinding;
import com.cybevel.cloudinstitute.databinding.IncludeDynamicSwitchBinding;
import com.cybevel.cloudinstitute.databinding.IncludeEditTextBinding;
import com.cybevel.cloudinstitute.databinding.IncludeHomeMallBinding;
import com.cybevel.cloudinstitute.databinding.IncludeMembershipHeaderBinding;
import com.cybevel.cloudinstitute.databinding.IncludePersonalDynamicBindingImpl;
import com.cybevel.cloudinstitute.databinding.IncludePostTradeCountBinding;
import com.cybevel.cloudinstitute.databinding.IncludePostTradeInputBinding;
import com.cybevel.cloudinstitute.databinding.IncludePublishArticleBinding;
import com.cybevel.cloudinstitute.databinding.IncludePublishCardBinding;
import com.cybevel.cloudinstitute.databinding.IncludeSearchEditBindingImpl;
import com.cybevel.cloudinstitute.databinding.IncludeSearchRelClickBindingImpl;
import com.cybevel.cloudinstitute.databinding.IncludeTitleArticleBinding;
import com.cybevel.cloudinstitute.databinding.IncludeTopicHeaderBinding;
import com.cybevel.cloudinstitute.databinding.IncludeUploadImgBinding;
import com.cybevel.cloudinstitute.databinding.ActivityAskManagerLayoutBinding;
import com.cybevel.cloudinstitute.databinding.Index6Binding;
import com.cybevel.cloudinstitute.databinding.ItemBalanceOrder2Binding;
import com.cybevel.cloudinstitute.databinding.ItemDataListBinding;
import com.cybevel.cloudinstitute.databinding.ItemDiscussionsLayoutBinding;
import com.cybevel.cloudinstitute.databinding.ItemDiscussionsVipLayoutBinding;
import com.cybevel.cloudinstitute.databinding.ItemEvaluateLayoutBinding;
import com.cybevel.cloudinstitute.databinding.ItemNoticeCommentLayoutBinding;
import com.cybevel.cloudinstitute.databinding.ItemPublishGoodsListBinding;
import com.cybevel.cloudinstitute.databinding.ItemTextViewBindingImpl;
import com.cybevel.cloudinstitute.databinding.ItemUserOrderBinding;
import com.cybevel.cloudinstitute.databinding.ItemWithdrawLayoutBinding;
import com.cybevel.cloudinstitute.databinding.LayoutBlanceExHeaderBinding;
import com.cybevel.cloudinstitute.databinding.LayoutCardOrderNewBinding;
import com.cybevel.cloudinstitute.databinding.LayoutCardOrderSecondNewBinding;
import com.cybevel.cloudinstitute.databinding.LayoutExamAnswerheader4Binding;
import com.cybevel.cloudinstitute.databinding.LayoutExameTitleBinding;
import com.cybevel.cloudinstitute.databinding.LayoutFragmentQuesanswerlistHeaderBinding;
import com.cybevel.cloudinstitute.databinding.LayoutParseAnswerViewBinding;
import com.cybevel.cloudinstitute.databinding.LayoutResultCorrect100Binding;
import com.cybevel.cloudinstitute.databinding.LayoutResultCorrect100EBinding;
import com.cybevel.cloudinstitute.databinding.LayoutShareBinding;
import com.cybevel.cloudinstitute.databinding.MainHometopicFootlayoutBinding;
import com.cybevel.cloudinstitute.databinding.MainNoticeFootlayoutBinding;
import com.cybevel.cloudinstitute.databinding.PopwindowOveryearsBinding;
import com.cybevel.cloudinstitute.databinding.TitleBarLayoutExamBinding;
import com.cybevel.cloudinstitute.databinding.TitlebarDatabindingBinding;
import com.cybevel.cloudinstitute.databinding.ActivityAssociatedPhoneBinding;
import com.cybevel.cloudinstitute.databinding.TitlebarLayoutBindingImpl;
import com.cybevel.cloudinstitute.databinding.TitlebarPointBinding;
import com.cybevel.cloudinstitute.databinding.VipDetailTitleBarBinding;
import com.cybevel.cloudinstitute.databinding.BookStudyInfoBinding;
import com.cybevel.cloudinstitute.databinding.ChangeBookBinding;
import com.cybevel.cloudinstitute.databinding.ViewBookPackageBindingImpl;
import com.cybevel.cloudinstitute.databinding.GroupBuyingBinding;
import com.cybevel.cloudinstitute.databinding.VipTabBarBinding;
import com.cybevel.cloudinstitute.databinding.GroupInfoBinding;
import com.cybevel.cloudinstitute.databinding.LoadingStateBinding;
import com.cybevel.cloudinstitute.databinding.ErrorLayoutBindingImpl;
import com.cybevel.cloudinstitute.databinding.GoodsDetailBindingImpl;
import com.cybevel.cloudinstitute.databinding.MerchandiseIntroBindingImpl;

/**
 * Has no instance fields, so every instance behaves identically and all state lives in the static
 * table. Both overrides share the table and the same null-tag check, but only the single-view
 * overload ever returns a binding. In that overload, the layout id chosen by the caller decides
 * which class is built, and the view tag only confirms the choice.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Sized for the 361 entries put below, so the static block fills it without regrowing. Keys are
   * R.layout ids and values are the case numbers used by the switch in getDataBinder. No entry
   * stores 0, because SparseIntArray.get returns 0 for a key that was never put, and that 0 is how
   * unknown layouts are recognised.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(361);
  static {
      // Numbering starts at 1 so that no real entry can be confused with the 0 that get() returns
      // for an absent key. Insertion order has no effect on lookup, because SparseIntArray keeps
      // its keys sorted and finds them by binary search. The numbers only have to agree with the
      // case labels in getDataBinder.
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.activity_review_exam, 1);
      // Each layout name appears in three places that must agree: the R.layout constant here, the
      // tag literal "layout/<name>_0" in its case, and the name quoted in that case's error
      // message. Renaming a layout resource means changing all three, or that layout's views will
      // fail the tag check.
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.blance_bottom4, 2);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.activity_learnreport_container, 3);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.activity_college_show, 4);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.fragment_tab_center, 5);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.activity_ranking_new, 6);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.fragment_ranking_list_header, 7);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.dialog_red_envelop_getting, 8);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.item_user_order, 9);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.header_exampoint_view_new, 10);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.fragment_exam_point_new, 11);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.header_home_layout, 12);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.activity_over_year_result, 13);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.activity_test_results1, 14);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.layout_card_order_second_new, 15);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.dialog_study_checkin, 16);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.activity_learning_group, 17);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.dialog_ad, 18);
      // The resource name fragmen_favorit_ex is used with exactly this spelling, and case 19
      // compares against the tag layout/fragmen_favorit_ex_0 with the same spelling. The key and
      // the tag literal therefore have to change together.
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.fragmen_favorit_ex, 19);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.fragment_college, 20);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.activity_load_video, 21);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.activity_simulation, 22);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.activity_add_ask, 23);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.dialog_red_envelop, 24);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.dialog_exam_vip, 25);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.fragment_personal_account, 26);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.activity_cybevel_topline, 27);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.layout_result_correct_100, 28);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.activity_binding_account, 29);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.activity_video_buy, 30);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.activity_withdraw, 31);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.item_publish_goods_list, 32);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.activity_add_answer_vip_ask, 33);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.fragment_do_child_looking_btn, 34);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.popwindow_overyears, 35);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.dialog_conversation_del, 36);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.fragment_home, 37);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.view_tab_userinfo, 38);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.activity_setpassword, 39);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.header_discount_layout, 40);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.activity_qrcode_layout, 41);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.activity_new_dynamic, 42);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.base_activity_smart_refesh_main, 43);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.fragment_timeline_header, 44);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.activity_learning_group_list, 45);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.activity_exam_point_wrap, 46);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.activity_change_learning_type, 47);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.activity_discount_activity_layout, 48);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.activity_college_tutor_detail, 49);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.activity_video_balance, 50);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.title_bar_layout_exam, 51);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.view_tab_timeline, 52);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.activity_study_plan, 53);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.activity_im_chat, 54);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.activity_forgetpwd3, 55);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.header_test_result, 56);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.activity_user_cash, 57);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.fragment_evaluate_list, 58);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.include_title_article, 59);
      // blance_bottom3 gets 60, far from blance_bottom4 at 2 and blance_bottom at 324. Numbers
      // follow the order of these put calls and not the layout names, so related layouts are
      // scattered across the switch.
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.blance_bottom3, 60);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.fragment_ydxx_tab_timeline, 61);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.activity_intelligent_change_detail, 62);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.activity_exchange_discount_coupon, 63);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.activity_every_day_empty, 64);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.activity_my_medal_layout, 65);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.activity_ask_manager_layout, 66);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.dialog_pay_succeed, 67);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.activity_publish_goods, 68);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.view_merchandise_introduce, 69);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.activity_quintessence_exampoint, 70);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.header_medal_layout, 71);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.activity_smart_learning_setting, 72);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.dialog_intelligence_vip, 73);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.activity_notice_layout, 74);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.activity_report_article, 75);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.activity_comment_detail_item, 76);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.header_examination_detail, 77);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.layout_parse_answer_view, 78);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.activity_playerview, 79);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.view_groupbuying_header, 80);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.fragment_intelligence_investigative, 81);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.activity_user_home, 82);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.item_withdraw_layout, 83);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.activity_kb_memberinfo, 84);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.activity_college_major_data, 85);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.fragment_question_answer, 86);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.include_custom_ask_everyone, 87);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.fragment_tab_vip, 88);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.fragment_exam_point_vip_answer, 89);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.activity_accumulate_points, 90);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.activity_do_exame_questions, 91);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.include_publish_card, 92);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.dialog_intelligence_level, 93);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.view_light_empty_error, 94);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.dialog_user_gold, 95);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.fragment_learninggroup_item_user_info, 96);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.view_book_item_new, 97);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.dialog_user_theme, 98);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.activity_camera_view, 99);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.activity_post_trade_success, 100);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.activity_authentication_status, 101);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.activity_add_answer_ask, 102);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.activity_publish_essential, 103);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.item_text_view, 104);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.activity_forgetpwd2, 105);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.activity_audio_detail_play_panel, 106);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.activity_question_detail, 107);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.view_book_package, 108);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.view_signin_days, 109);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.blance_bottom2, 110);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.layout_fragment_quesanswerlist_header, 111);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.exampoint_dialog_quick_pay, 112);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.fragment_collect_point_layout, 113);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.include_personal_dynamic, 114);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.include_edit_text, 115);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.fragment_over_year, 116);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.item_notice_comment_layout, 117);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.activity_yidian_search_user_item, 118);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.activity_order_details, 119);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.activity_prewar_list, 120);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.activity_invite_code, 121);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.activity_edit_group_name, 122);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.fragment_learning_new, 123);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.include_dynamic_check, 124);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.include_publish_article, 125);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.fragment_yidian_init, 126);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.fragment_quesanswerlist, 127);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.activity_webview_text, 128);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.dialog_message, 129);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.fragment_record_audio, 130);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.activity_personal_ask_layout, 131);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.include_memership_header, 132);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.dialog_achievements_content, 133);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.fragment_ranking_learn_item, 134);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.activity_do_exame_content, 135);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.dialog_learn_star_rules, 136);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.fragment_do_exame_answer_sheet_head, 137);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.layout_result_correct_100_e, 138);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.dialog_bill_type_layout, 139);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.activity_authentication, 140);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.fragment_major, 141);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.base_activity_smart_refesh_main_setting, 142);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.activity_classify_layout, 143);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.activity_ranking, 144);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.dialog_sign_in_new, 145);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.view_merchandise_detail, 146);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.header_exampoint_view, 147);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.activity_search_user, 148);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.activity_sigin, 149);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.fragment_exame_new, 150);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.activity_im_chat_title, 151);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.main_notice_footlayout, 152);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.activity_product_lesson_introduce, 153);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.activity_recent_examerror, 154);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.activity_paper_comment, 155);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.view_signin_days_navigation, 156);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.blance_bottom1, 157);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.activity_my_earnings, 158);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.activity_im_user, 159);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.activity_square_topic, 160);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.activity_test_demo, 161);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.dialog_withdraw, 162);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.view_mymembershipitem, 163);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.dialog_message_new, 164);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.chersult_bottom_layout_new, 165);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.activity_cash_layout, 166);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.fragment_question_bank_container_new, 167);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.item_data_list, 168);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.include_search_rel_click, 169);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.activity_ydxx_collect_layout, 170);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.activity_balance_merchandise, 171);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.activity_add_ask_vip, 172);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.activity_gold_layout, 173);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.include_upload_img, 174);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.view_intelligence_investigative_titlebar, 175);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.include_post_trade_input, 176);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.activity_balance_ex_new, 177);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.activity_do_answer_editext, 178);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.activity_intelligence_test, 179);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.fragment_home_header_new, 180);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.layout_exam_answerheader4, 181);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.chersult_bottom_layout, 182);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.activity_change_domain, 183);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.activity_balance, 184);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.layout_card_order_new, 185);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.activity_error_feedback, 186);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.titlebar_layout, 187);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.fragment_question_bank_container, 188);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.activity_yidian_search, 189);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.activity_base_result, 190);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.fragment_ranking_learn, 191);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.header_vip_layout, 192);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.activity_add_ask_new, 193);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.item_balance_order_2, 194);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.fragment_exampoint_content, 195);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.activity_addmsg_vip, 196);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.activity_goods_list, 197);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.activity_select_content_form, 198);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.dialog_quick_pay, 199);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.activity_bill_layout, 200);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.view_tabcentre_itemview, 201);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.activity_second_member_detail, 202);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.activity_do_exame_child_read, 203);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.activity_relation_list, 204);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.fragment_investigative_child, 205);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.view_upvoteview, 206);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.activity_perfect_information, 207);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.window_play, 208);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.fragment_examination_point_detail_web_detail, 209);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.activity_choose_slidebar, 210);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.dialog_customer_service, 211);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.activity_radarview, 212);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.include_search_edit, 213);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.fragment_yidian, 214);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.fragment_ranking_learn_header, 215);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.fragment_analysis_questions, 216);
      // Worked lookup: a call with R.layout.activity_main gets 217 from this entry. It then
      // reaches case 217, which builds MainTabsBindingImpl when the root view's tag is
      // layout/activity_main_0.
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.activity_main, 217);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.activity_select_address_new, 218);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.activity_group_buying_new, 219);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.activity_comment_list, 220);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.activity_noticelist, 221);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.layout_exame_title, 222);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.header_exampoint_view_learning, 223);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.activity_memberinfo, 224);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.activity_group_buying_activity, 225);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.view_book_item, 226);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.fragment_learnreport_recent_data, 227);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.activity_yidian_article_detail, 228);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.activity_first_launcher, 229);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.activity_user_home_theme, 230);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.item_evaluate_layout, 231);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.fragment_news_container, 232);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.dialog_grasp_exampoint, 233);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.dialog_pakage, 234);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.activity_exclusive_invitation, 235);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.activity_goods_list_new, 236);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.fragment_search_school, 237);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.activity_balance_ex, 238);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.custom_keyboard_layout, 239);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.activity_vip_layout, 240);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.header_time_line, 241);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.activity_test_results, 242);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.activity_user_home_title, 243);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.activity_do_exame, 244);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.index_6, 245);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.dialog_detail_laout, 246);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.fragment_examination_point_detail2, 247);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.activity_test1, 248);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.activity_associated_phone, 249);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.dialog_sign_in, 250);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.activity_black_technology, 251);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.activity_image_layout, 252);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.activity_recommend_data, 253);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.dialog_activity_discount, 254);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.include_post_trade_count, 255);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.fragment_study_group, 256);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.activity_intelligence_investigative, 257);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.activity_post_trade, 258);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.activity_exam_point_feedback, 259);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.include_dynamic_chapter, 260);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.activity_user_home_header, 261);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.activity_bought_layout, 262);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.fragment_do_exame_answer_sheet, 263);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.titlebar_point, 264);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.include_home_mall, 265);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.fragment_purchase_history, 266);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.item_discussions_vip_layout, 267);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.activity_vip_private_coach, 268);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.activity_question_concern, 269);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.dialog_bill_header_type_layout, 270);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.header_topic_square, 271);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.fragment_do_child_looking, 272);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.blance_bottom_smart_setting, 273);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.activity_error_list_layout, 274);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.fragment_examination_point_detail_web_explain, 275);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.dialog_learn_star, 276);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.activity_merchandise_detail, 277);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.activity_selected, 278);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.dialog_count_down, 279);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.activity_public_course, 280);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.activity_guide1, 281);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.activity_merchandise_detail_new, 282);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.footer_im_layout, 283);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.fragment_tag_time_line_inner, 284);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.view_merchandise_messages, 285);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.activity_simulation_introduce, 286);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.activity_addmsg, 287);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.activity_exampoint_introdution, 288);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.activity_reply_answer, 289);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.view_light_empty, 290);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.view_learning_group_header, 291);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.activity_webview_common, 292);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.fragment_vipchild, 293);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.activity_manage_address, 294);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.fragment_exam_point_answer, 295);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.main_hometopic_footlayout, 296);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.activity_memberinfo_introduce, 297);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.activity_timeline_detail_item, 298);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.activity_authorized, 299);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.activity_im_conversation, 300);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.dialog_doexam_tips, 301);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.activity_second_member_detail_test, 302);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.fragment_timeline_item_topic, 303);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.dialog_study_plance, 304);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.include_custom_ask_everyone_new, 305);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.activity_bill_more_layout, 306);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.activity_publish_article, 307);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.include_add_picture, 308);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.footer_test_result, 309);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.activity_answer_vip_zone_layout, 310);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.dialog_achievements, 311);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.layout_blance_ex_header, 312);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.dialog_weekly, 313);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.dialog_quick_pay_old, 314);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.fragment_exam_point_content_header, 315);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.activity_my_membership, 316);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.activity_simulation_start, 317);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.fragment_ranking_qalist_header, 318);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.view_nodata_todo, 319);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.dialog_indicate_simulation, 320);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.item_discussions_layout, 321);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.fragment_tag_time_line_inner1, 322);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.fragment_square, 323);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.blance_bottom, 324);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.activity_app_setting, 325);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.blance_bottom5, 326);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.dialog_pay_success, 327);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.activity_integration_market, 328);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.activity_modify_gender, 329);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.fragment_learning, 330);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.fragment_webview_common, 331);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.activity_test_results_correct_100p, 332);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.dialog_invite_code, 333);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.dialog_intelligence_nodata, 334);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.activity_send_goods, 335);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.fragment_do_exame_answer_sheet_content, 336);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.activity_personal_account_new, 337);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.dialog_first_achievements, 338);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.titlebar_databinding, 339);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.activity_do_exame_questions_item, 340);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.fragment_tab_timeline, 341);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.activity_web_test, 342);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.fragment_ydxx_collect_layout, 343);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.fragment_over_years_content, 344);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.dialog_learn_star_big_package, 345);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.header_user_gold, 346);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.view_activity_titlebar, 347);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.fragment_analysis_questions_photo_search_history, 348);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.include_dynamic_switch, 349);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.fragment_user_cash, 350);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.activity_do_exame_answer, 351);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.activity_payment_result, 352);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.activity_learninggroup_add_dynamic, 353);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.dialog_learn_star_content, 354);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.layout_share, 355);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.include_topic_header, 356);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.activity_answer_results1, 357);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.activity_group_buying, 358);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.activity_invite_friends_join_group, 359);
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.activity_group_info_layout, 360);
      // The last entry brings the table to 361 keys, which matches both the initial capacity and
      // the highest case label. A layout added later needs a put with a new number and a case with
      // that same number. A put without a case lets the switch finish without returning, so the
      // method ends in null. A case without a put can never be reached.
      INTERNAL_LAYOUT_ID_LOOKUP.put(com.cybevel.cloudinstitute.R.layout.activity_do_exame_child, 361);
  }

  /**
   * Builds the binding for a single root view. The caller's layoutId selects the case, and the
   * view's tag only confirms it. A view inflated from one layout but passed with another layout's
   * id therefore fails the tag check and is not rerouted. Every case either returns a new binding
   * or throws, so null comes back only for layout ids that are absent from the table.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.activity_review_exam gives 1 and R.layout.activity_do_exame_child
    // gives 361. Any id that was never put into the table gives 0, including layouts that have no
    // binding class here.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Unknown layouts skip the tag check entirely and fall through to the final return null. A
    // view without a tag is therefore an error only for layouts that this mapper handles.
    if(localizedLayoutId > 0) {
      // Only the root view's tag is read here; no child view is inspected before the binding is
      // constructed.
      final Object tag = view.getTag();
      // The null check runs before the switch. A missing tag therefore always produces this
      // RuntimeException and never a layout-specific IllegalArgumentException, which is also why
      // the messages below never print "null" as the received tag.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case calls "literal".equals(tag) rather than tag.equals(...). A tag that is not a
      // String, or a String for another layout, simply fails the test and reaches that case's
      // throw. Only the suffix _0 is accepted in every case, so a view of the right layout whose
      // tag carries any other suffix is rejected as well.
      switch(localizedLayoutId) {
        // The binding class is fixed per case and is not derived from the layout name. Here
        // activity_review_exam produces ActivityReviewExamBinding, while activity_manage_address (case
        // 294) produces EmptyListBindingImpl. A binding class that is renamed or replaced must be
        // changed in its case, not looked up by layout name.
        case  1: {
          // A tag of exactly layout/activity_review_exam_0 passes. Tags such as
          // layout/activity_review_exam_1 or layout/blance_bottom4_0 fail, even though the layout
          // id already chose this case.
          if ("layout/activity_review_exam_0".equals(tag)) {
            // The component and view go unchanged to the binding constructor. After the tag check,
            // this call is the only use this method makes of the view.
            return new ActivityReviewExamBinding(component, view);
          }
          // Worked case: a call with R.layout.activity_review_exam and a view tagged
          // layout/blance_bottom4_0 still looks up 1. The message then reads "The tag for
          // activity_review_exam is invalid. Received: layout/blance_bottom4_0". The layout named
          // by the tag is never consulted.
          throw new IllegalArgumentException("The tag for activity_review_exam is invalid. Received: " + tag);
        }
        // The balance-bottom layouts map to differently named classes. blance_bottom (case 324)
        // gives BlanceBottomBinding, blance_bottom1 (157) GroupBuyPriceBinding, blance_bottom2
        // (110) GroupBuyPriceBottomBinding, and blance_bottom3 (60) BargainBuyBinding.
        // blance_bottom5 (326) gives Blance_bottom5Binding and blance_bottom_smart_setting (273)
        // gives BlanceBottomSmartSettingBinding. Only this case and case 326 keep an underscore in
        // the class name.
        case  2: {
          if ("layout/blance_bottom4_0".equals(tag)) {
            return new Blance_bottom4Binding(component, view);
          }
          throw new IllegalArgumentException("The tag for blance_bottom4 is invalid. Received: " + tag);
        }
        // LearnReportBindingImpl belongs to activity_learnreport_container only.
        // fragment_learnreport_recent_data (case 227) uses the separate class
        // FragmentLearnreportRecentDataBindingImpl.
        case  3: {
          if ("layout/activity_learnreport_container_0".equals(tag)) {
            return new LearnReportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_learnreport_container is invalid. Received: " + tag);
        }
        // activity_college_show builds WebViewBindingImpl. WebViewBinding2 is a separate class,
        // used only by activity_do_exame_child_read (case 203). The other web layouts each have
        // their own class: activity_webview_common (292), fragment_webview_common (331),
        // activity_webview_text (128) and activity_web_test (342).
        case  4: {
          if ("layout/activity_college_show_0".equals(tag)) {
            return new WebViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_college_show is invalid. Received: " + tag);
        }
        // The account-centre layouts use four different classes. fragment_tab_center gives
        // UserCenterBinding, fragment_personal_account (case 26) gives CenterBindingImpl,
        // activity_cash_layout (166) gives CenterTabBinding, and activity_personal_account_new
        // (337) gives AccountTabBindingImpl. Similar names here do not mean a shared class.
        case  5: {
          if ("layout/fragment_tab_center_0".equals(tag)) {
            return new UserCenterBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tab_center is invalid. Received: " + tag);
        }
        // The ranking screens split into two pager classes. activity_ranking_new gives
        // TitleTabViewPagerBindingImpl, while activity_ranking (case 144) gives
        // TitleViewPagerBindingImpl. A change to one pager class affects only its own layout.
        case  6: {
          if ("layout/activity_ranking_new_0".equals(tag)) {
            return new TitleTabViewPagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ranking_new is invalid. Received: " + tag);
        }
        // Ranking class names cross over their layout names. fragment_ranking_list_header gives
        // RankingLearnItemBinding, fragment_ranking_learn_item (case 134) gives
        // RankingItemBinding, and fragment_ranking_learn_header (215) gives RankingListBinding.
        // fragment_ranking_learn (191) gives LoadingListBinding and fragment_ranking_qalist_header
        // (318) gives RankingListHeaderBinding. Following the names alone would pick the wrong
        // case.
        case  7: {
          if ("layout/fragment_ranking_list_header_0".equals(tag)) {
            return new RankingLearnItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ranking_list_header is invalid. Received: " + tag);
        }
        case  8: {
          if ("layout/dialog_red_envelop_getting_0".equals(tag)) {
            return new DialogRedEnvelopGettingBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_red_envelop_getting is invalid. Received: " + tag);
        }
        case  9: {
          if ("layout/item_user_order_0".equals(tag)) {
            return new ItemUserOrderBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_user_order is invalid. Received: " + tag);
        }
        // Of the three exam-point header layouts, only this one takes an unrelated class name:
        // header_exampoint_view_new gives BookItemBinding. header_exampoint_view (case 147) and
        // header_exampoint_view_learning (223) keep classes named after their layouts.
        case  10: {
          if ("layout/header_exampoint_view_new_0".equals(tag)) {
            return new BookItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for header_exampoint_view_new is invalid. Received: " + tag);
        }
        // Only this exam-point layout builds an Impl class. The related fragment_exam_point_answer
        // (case 295), fragment_exam_point_vip_answer (89) and fragment_exam_point_content_header
        // (315) build plain Binding classes. fragment_exampoint_content (195) gives
        // ExamPointListBinding.
        case  11: {
          if ("layout/fragment_exam_point_new_0".equals(tag)) {
            return new FragmentExamPointNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_exam_point_new is invalid. Received: " + tag);
        }
        // The home layouts use three classes. header_home_layout gives BannerGuideBinding,
        // fragment_home (case 37) gives HomeFragmentBinding, and fragment_home_header_new (180)
        // gives HomeBannerFragmentBinding. The header class for the new home header therefore
        // differs from the older header's class.
        case  12: {
          if ("layout/header_home_layout_0".equals(tag)) {
            return new BannerGuideBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for header_home_layout is invalid. Received: " + tag);
        }
        case  13: {
          if ("layout/activity_over_year_result_0".equals(tag)) {
            return new ActivityOverYearResultBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_over_year_result is invalid. Received: " + tag);
        }
        // The result layouts take separate classes. activity_test_results1 gives
        // ErrorPointBinding, activity_test_results (case 242) gives StatisticsBinding, and
        // activity_test_results_correct_100p (332) gives AvatarInfoBinding.
        // activity_answer_results1 (357) gives ActivityAnswerResults1Binding and
        // activity_base_result (190) gives ResultStatisticsBindingImpl.
        case  14: {
          if ("layout/activity_test_results1_0".equals(tag)) {
            return new ErrorPointBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_test_results1 is invalid. Received: " + tag);
        }
        // layout_card_order_second_new and layout_card_order_new (case 185) each have their own
        // class named after the layout. They are separate entries, and a view of one fails the tag
        // check of the other.
        case  15: {
          if ("layout/layout_card_order_second_new_0".equals(tag)) {
            return new LayoutCardOrderSecondNewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_card_order_second_new is invalid. Received: " + tag);
        }
        case  16: {
          if ("layout/dialog_study_checkin_0".equals(tag)) {
            return new DialogStudyCheckinBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_study_checkin is invalid. Received: " + tag);
        }
        // The learning-group screens spread over several classes. activity_learning_group gives
        // LearningGroupBinding, activity_learning_group_list (case 45) gives RecyclerItemBinding,
        // and view_learning_group_header (291) gives GroupInfoBinding. fragment_study_group (256)
        // gives StudyGroupBinding and activity_invite_friends_join_group (359) gives
        // TitleTipBinding.
        case  17: {
          if ("layout/activity_learning_group_0".equals(tag)) {
            return new LearningGroupBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_learning_group is invalid. Received: " + tag);
        }
        case  18: {
          if ("layout/dialog_ad_0".equals(tag)) {
            return new DialogAdBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_ad is invalid. Received: " + tag);
        }
        // The light-empty layouts map to three unrelated classes. fragmen_favorit_ex gives
        // LightEmptyListBinding, view_light_empty (case 290) gives LoadingStateBinding, and
        // view_light_empty_error (94) gives ErrorLayoutBindingImpl.
        case  19: {
          if ("layout/fragmen_favorit_ex_0".equals(tag)) {
            return new LightEmptyListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragmen_favorit_ex is invalid. Received: " + tag);
        }
        case  20: {
          if ("layout/fragment_college_0".equals(tag)) {
            return new FragmentCollegeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_college is invalid. Received: " + tag);
        }
        // The video layouts map to different classes. activity_load_video gives
        // TabIndicatorBindingImpl, activity_playerview (case 79) gives VideoPlayBindingImpl,
        // window_play (208) gives WindowPlayBindingImpl, and activity_audio_detail_play_panel
        // (106) gives ActivityAudioDetailPlayPanelBinding.
        case  21: {
          if ("layout/activity_load_video_0".equals(tag)) {
            return new TabIndicatorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_load_video is invalid. Received: " + tag);
        }
        // The simulation flow uses a different class for each step. activity_simulation gives
        // SimulationGuideActivityBinding, activity_simulation_introduce (case 286)
        // IntroduceBindingImpl, and activity_simulation_start (317) StartSimulationBindingImpl.
        // activity_smart_learning_setting (72) gives SimulationExamBindingImpl.
        case  22: {
          if ("layout/activity_simulation_0".equals(tag)) {
            return new SimulationGuideActivityBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_simulation is invalid. Received: " + tag);
        }
        // The ask and answer forms take five classes. activity_add_ask gives AddAskBindingImpl,
        // activity_add_ask_new (case 193) ActivityAddAskNewBinding, and activity_add_ask_vip (172)
        // ActivityAddAskVipBinding. activity_add_answer_ask (102) gives
        // ActivityAddAnswerAskBinding and activity_add_answer_vip_ask (33) gives
        // UploadRegisterBinding.
        case  23: {
          if ("layout/activity_add_ask_0".equals(tag)) {
            return new AddAskBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_add_ask is invalid. Received: " + tag);
        }
        // dialog_red_envelop and dialog_red_envelop_getting (case 8) are separate entries with
        // separate classes. The name of one is not a prefix match for the other, because the whole
        // tag string is compared.
        case  24: {
          if ("layout/dialog_red_envelop_0".equals(tag)) {
            return new DialogRedEnvelopBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_red_envelop is invalid. Received: " + tag);
        }
        case  25: {
          if ("layout/dialog_exam_vip_0".equals(tag)) {
            return new DialogExamVipBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_exam_vip is invalid. Received: " + tag);
        }
        // fragment_personal_account builds CenterBindingImpl. The tag must still read
        // layout/fragment_personal_account_0, not a tag derived from the class name.
        case  26: {
          if ("layout/fragment_personal_account_0".equals(tag)) {
            return new CenterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_personal_account is invalid. Received: " + tag);
        }
        // Three frame-style classes belong to unrelated layouts. activity_cybevel_topline gives
        // FrameLayoutBinding, fragment_square (case 323) gives FrameBinding, and
        // fragment_search_school (237) gives RecyclerViewFrameBinding.
        case  27: {
          if ("layout/activity_cybevel_topline_0".equals(tag)) {
            return new FrameLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_cybevel_topline is invalid. Received: " + tag);
        }
        // layout_result_correct_100 and layout_result_correct_100_e (case 138) differ only by the
        // _e suffix. Because equals compares the whole tag, layout/layout_result_correct_100_e_0
        // never passes this case.
        case  28: {
          if ("layout/layout_result_correct_100_0".equals(tag)) {
            return new LayoutResultCorrect100Binding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_result_correct_100 is invalid. Received: " + tag);
        }
        // activity_binding_account builds AlipayBindingImpl. The nearby account screens keep
        // classes named after their layouts: activity_setpassword (case 39), activity_forgetpwd2
        // (105), activity_forgetpwd3 (55), activity_associated_phone (249) and
        // activity_authentication (140).
        case  29: {
          if ("layout/activity_binding_account_0".equals(tag)) {
            return new AlipayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_binding_account is invalid. Received: " + tag);
        }
        // The two video purchase layouts use unrelated classes. activity_video_buy gives
        // VideoBuyBinding, while activity_video_balance (case 50) gives SeekBuyBinding.
        case  30: {
          if ("layout/activity_video_buy_0".equals(tag)) {
            return new VideoBuyBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_video_buy is invalid. Received: " + tag);
        }
        // Withdrawal appears in three layouts, each with its own class. activity_withdraw is here,
        // item_withdraw_layout (case 83) gives ItemWithdrawLayoutBinding, and dialog_withdraw
        // (162) gives DialogWithdrawBinding.
        case  31: {
          if ("layout/activity_withdraw_0".equals(tag)) {
            return new ActivityWithdrawBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_withdraw is invalid. Received: " + tag);
        }
        // The goods-publishing layouts keep their own names. item_publish_goods_list is here,
        // activity_publish_goods (case 68) gives ActivityPublishGoodsBinding, and
        // activity_send_goods (335) gives ActivitySendGoodsBinding.
        case  32: {
          if ("layout/item_publish_goods_list_0".equals(tag)) {
            return new ItemPublishGoodsListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_publish_goods_list is invalid. Received: " + tag);
        }
        // activity_add_answer_vip_ask builds UploadRegisterBinding, a class name unrelated to the
        // layout. The non-VIP activity_add_answer_ask (case 102) builds its own
        // ActivityAddAnswerAskBinding.
        case  33: {
          if ("layout/activity_add_answer_vip_ask_0".equals(tag)) {
            return new UploadRegisterBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_add_answer_vip_ask is invalid. Received: " + tag);
        }
        // fragment_do_child_looking_btn and fragment_do_child_looking (case 272) are separate
        // entries. The _btn tag has to match exactly; the shorter name does not satisfy it.
        case  34: {
          if ("layout/fragment_do_child_looking_btn_0".equals(tag)) {
            return new FragmentDoChildLookingBtnBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_do_child_looking_btn is invalid. Received: " + tag);
        }
        // The over-year layouts use four classes. popwindow_overyears is here and
        // activity_over_year_result (case 13) keeps a class named after it. fragment_over_year
        // (116) gives ExamTypeBindingImpl and fragment_over_years_content (344) gives
        // IndicatorBindingImpl.
        case  35: {
          if ("layout/popwindow_overyears_0".equals(tag)) {
            return new PopwindowOveryearsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for popwindow_overyears is invalid. Received: " + tag);
        }
        // The chat layouts are spread across cases 36, 54, 151, 159, 283 and 300. Only
        // activity_im_user (159) builds an Impl class, ActivityImUserBindingImpl.
        case  36: {
          if ("layout/dialog_conversation_del_0".equals(tag)) {
            return new DialogConversationDelBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_conversation_del is invalid. Received: " + tag);
        }
        case  37: {
          if ("layout/fragment_home_0".equals(tag)) {
            return new HomeFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        // view_tab_userinfo keeps a class named after the layout, as do view_tab_timeline (case
        // 52) and view_tabcentre_itemview (201). Each of these view layouts has its own case and
        // class.
        case  38: {
          if ("layout/view_tab_userinfo_0".equals(tag)) {
            return new ViewTabUserinfoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_tab_userinfo is invalid. Received: " + tag);
        }
        case  39: {
          if ("layout/activity_setpassword_0".equals(tag)) {
            return new ActivitySetpasswordBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_setpassword is invalid. Received: " + tag);
        }
        // The discount layouts are separate entries. header_discount_layout is here,
        // activity_exchange_discount_coupon (case 63) and dialog_activity_discount (254) keep
        // their own classes, and activity_discount_activity_layout (48) uses
        // RecyclerViewBindingImpl.
        case  40: {
          if ("layout/header_discount_layout_0".equals(tag)) {
            return new HeaderDiscountLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for header_discount_layout is invalid. Received: " + tag);
        }
        case  41: {
          if ("layout/activity_qrcode_layout_0".equals(tag)) {
            return new ActivityQrcodeLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_qrcode_layout is invalid. Received: " + tag);
        }
        // activity_new_dynamic works alongside several include layouts with their own entries.
        // include_dynamic_chapter (case 260), include_dynamic_check (124) and
        // include_dynamic_switch (349) build plain classes, while include_personal_dynamic (114)
        // builds IncludePersonalDynamicBindingImpl.
        case  42: {
          if ("layout/activity_new_dynamic_0".equals(tag)) {
            return new ActivityNewDynamicBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_new_dynamic is invalid. Received: " + tag);
        }
        // base_activity_smart_refesh_main gives RefreshListWithErrorBinding, while
        // base_activity_smart_refesh_main_setting (case 142) gives RefreshRecyclerBinding. The
        // resource name keeps the spelling refesh, and both tag literals use it.
        case  43: {
          if ("layout/base_activity_smart_refesh_main_0".equals(tag)) {
            return new RefreshListWithErrorBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for base_activity_smart_refesh_main is invalid. Received: " + tag);
        }
        // The timeline layouts each have their own class. This is fragment_timeline_header. Also
        // in this group are fragment_timeline_item_topic (case 303), fragment_tab_timeline (341),
        // fragment_ydxx_tab_timeline (61), and fragment_tag_time_line_inner and
        // fragment_tag_time_line_inner1 (284 and 322).
        case  44: {
          if ("layout/fragment_timeline_header_0".equals(tag)) {
            return new FragmentTimelineHeaderBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_timeline_header is invalid. Received: " + tag);
        }
        case  45: {
          if ("layout/activity_learning_group_list_0".equals(tag)) {
            return new RecyclerItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_learning_group_list is invalid. Received: " + tag);
        }
        case  46: {
          if ("layout/activity_exam_point_wrap_0".equals(tag)) {
            return new ActivityExamPointWrapBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_exam_point_wrap is invalid. Received: " + tag);
        }
        // The selection screens take generic class names. activity_change_learning_type gives
        // PlainBinding, activity_classify_layout (case 143) gives CourseTypeBinding, and
        // activity_change_domain (183) gives DomainSettingsBinding.
        case  47: {
          if ("layout/activity_change_learning_type_0".equals(tag)) {
            return new PlainBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_change_learning_type is invalid. Received: " + tag);
        }
        // RecyclerViewBindingImpl serves activity_discount_activity_layout.
        // activity_my_medal_layout (case 65) uses the distinct ActivityMyMedalLayoutBinding.
        case  48: {
          if ("layout/activity_discount_activity_layout_0".equals(tag)) {
            return new RecyclerViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_discount_activity_layout is invalid. Received: " + tag);
        }
        // The college screens mix Impl and plain classes. activity_college_tutor_detail gives
        // TutorDetailBindingImpl, activity_college_major_data (case 85) CollegeMajorBindingImpl,
        // fragment_college (20) FragmentCollegeBinding, and fragment_major (141) ChartBindingImpl.
        case  49: {
          if ("layout/activity_college_tutor_detail_0".equals(tag)) {
            return new TutorDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_college_tutor_detail is invalid. Received: " + tag);
        }
        case  50: {
          if ("layout/activity_video_balance_0".equals(tag)) {
            return new SeekBuyBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_video_balance is invalid. Received: " + tag);
        }
        // The title-bar layouts do not share a class. title_bar_layout_exam is here,
        // titlebar_layout (case 187) gives TitlebarLayoutBindingImpl, and titlebar_point (264) and
        // titlebar_databinding (339) keep their names. view_activity_titlebar (347) gives
        // VipDetailTitleBarBinding.
        case  51: {
          if ("layout/title_bar_layout_exam_0".equals(tag)) {
            return new TitleBarLayoutExamBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for title_bar_layout_exam is invalid. Received: " + tag);
        }
        case  52: {
          if ("layout/view_tab_timeline_0".equals(tag)) {
            return new ViewTabTimelineBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_tab_timeline is invalid. Received: " + tag);
        }
        // activity_study_plan builds VipPurchaseBindingImpl. Other VIP screens keep their own
        // classes: fragment_tab_vip (case 88), fragment_vipchild (293), activity_vip_layout (240)
        // and activity_vip_private_coach (268).
        case  53: {
          if ("layout/activity_study_plan_0".equals(tag)) {
            return new VipPurchaseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_study_plan is invalid. Received: " + tag);
        }
        case  54: {
          if ("layout/activity_im_chat_0".equals(tag)) {
            return new ActivityImChatBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_im_chat is invalid. Received: " + tag);
        }
        case  55: {
          if ("layout/activity_forgetpwd3_0".equals(tag)) {
            return new ActivityForgetpwd3Binding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_forgetpwd3 is invalid. Received: " + tag);
        }
        // header_test_result gives PracticeReportBinding, while the matching footer_test_result
        // (case 309) gives FooterTestResultBinding. The header and the footer therefore do not
        // follow the same naming.
        case  56: {
          if ("layout/header_test_result_0".equals(tag)) {
            return new PracticeReportBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for header_test_result is invalid. Received: " + tag);
        }
        // The cash layouts differ. activity_user_cash gives MoneyBinding, while fragment_user_cash
        // (case 350) gives FragmentUserCashBinding, a class named after its layout.
        case  57: {
          if ("layout/activity_user_cash_0".equals(tag)) {
            return new MoneyBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_user_cash is invalid. Received: " + tag);
        }
        case  58: {
          if ("layout/fragment_evaluate_list_0".equals(tag)) {
            return new FragmentEvaluateListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_evaluate_list is invalid. Received: " + tag);
        }
        // The article-publishing layouts are separate entries. include_title_article is here,
        // include_publish_article (case 125) and activity_publish_article (307) keep their own
        // names, and include_publish_card (92) and activity_publish_essential (103) are separate
        // as well.
        case  59: {
          if ("layout/include_title_article_0".equals(tag)) {
            return new IncludeTitleArticleBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for include_title_article is invalid. Received: " + tag);
        }
        case  60: {
          if ("layout/blance_bottom3_0".equals(tag)) {
            return new BargainBuyBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for blance_bottom3 is invalid. Received: " + tag);
        }
        case  61: {
          if ("layout/fragment_ydxx_tab_timeline_0".equals(tag)) {
            return new FragmentYdxxTabTimelineBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ydxx_tab_timeline is invalid. Received: " + tag);
        }
        // The answer-analysis layouts use unrelated names. activity_intelligent_change_detail
        // gives AnswerAnalysisBinding, fragment_analysis_questions (case 216) gives
        // ShowAnswerDetailBinding, and fragment_analysis_questions_photo_search_history (348)
        // gives SmartAnalysisDetailBinding.
        case  62: {
          if ("layout/activity_intelligent_change_detail_0".equals(tag)) {
            return new AnswerAnalysisBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_intelligent_change_detail is invalid. Received: " + tag);
        }
        case  63: {
          if ("layout/activity_exchange_discount_coupon_0".equals(tag)) {
            return new ActivityExchangeDiscountCouponBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_exchange_discount_coupon is invalid. Received: " + tag);
        }
        case  64: {
          if ("layout/activity_every_day_empty_0".equals(tag)) {
            return new ActivityEveryDayEmptyBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_every_day_empty is invalid. Received: " + tag);
        }
        // activity_my_medal_layout builds ActivityMyMedalLayoutBinding. The medal header,
        // header_medal_layout (case 71), builds MedalCountBinding instead.
        case  65: {
          if ("layout/activity_my_medal_layout_0".equals(tag)) {
            return new ActivityMyMedalLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_medal_layout is invalid. Received: " + tag);
        }
        case  66: {
          if ("layout/activity_ask_manager_layout_0".equals(tag)) {
            return new ActivityAskManagerLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ask_manager_layout is invalid. Received: " + tag);
        }
        // dialog_pay_succeed and dialog_pay_success (case 327) are two layouts with two classes,
        // DialogPaySucceedBinding and DialogPaySuccessBinding. A view of one fails the other's tag
        // check. activity_payment_result (352) is a third, separate entry.
        case  67: {
          if ("layout/dialog_pay_succeed_0".equals(tag)) {
            return new DialogPaySucceedBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_pay_succeed is invalid. Received: " + tag);
        }
        case  68: {
          if ("layout/activity_publish_goods_0".equals(tag)) {
            return new ActivityPublishGoodsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_publish_goods is invalid. Received: " + tag);
        }
        // The merchandise views take four classes. view_merchandise_introduce gives
        // MerchandiseIntroBindingImpl, view_merchandise_detail (case 146) GoodsDetailBindingImpl,
        // and view_merchandise_messages (285) ViewMerchandiseMessagesBinding.
        // activity_balance_merchandise (171) gives GoodsPaymentBindingImpl.
        case  69: {
          if ("layout/view_merchandise_introduce_0".equals(tag)) {
            return new MerchandiseIntroBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_merchandise_introduce is invalid. Received: " + tag);
        }
        // activity_quintessence_exampoint builds ScoreEvaluateBindingImpl, a class name unrelated
        // to the layout.
        case  70: {
          if ("layout/activity_quintessence_exampoint_0".equals(tag)) {
            return new ScoreEvaluateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_quintessence_exampoint is invalid. Received: " + tag);
        }
        // header_medal_layout builds MedalCountBinding, while the screen layout
        // activity_my_medal_layout (case 65) builds ActivityMyMedalLayoutBinding.
        case  71: {
          if ("layout/header_medal_layout_0".equals(tag)) {
            return new MedalCountBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for header_medal_layout is invalid. Received: " + tag);
        }
        // activity_smart_learning_setting builds SimulationExamBindingImpl. It is unrelated to
        // blance_bottom_smart_setting (case 273), which builds BlanceBottomSmartSettingBinding,
        // even though the names share "smart setting".
        case  72: {
          if ("layout/activity_smart_learning_setting_0".equals(tag)) {
            return new SimulationExamBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_smart_learning_setting is invalid. Received: " + tag);
        }
        case  73: {
          if ("layout/dialog_intelligence_vip_0".equals(tag)) {
            return new DialogIntelligenceVipBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_intelligence_vip is invalid. Received: " + tag);
        }
        case  74: {
          if ("layout/activity_notice_layout_0".equals(tag)) {
            return new ActivityNoticeLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_notice_layout is invalid. Received: " + tag);
        }
        // activity_report_article builds ReportBinding. The error-report screens are elsewhere:
        // activity_recent_examerror (case 154) gives ReportErrorExamBindingImpl and
        // activity_error_feedback (186) gives ActivityErrorFeedbackBinding.
        case  75: {
          if ("layout/activity_report_article_0".equals(tag)) {
            return new ReportBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_report_article is invalid. Received: " + tag);
        }
        // Three comment-related classes are spread over separate layouts.
        // activity_comment_detail_item gives CommentBindingImpl, activity_group_buying_activity
        // (case 225) gives ActivityGroupBuyingActivityBinding, and activity_timeline_detail_item (case 298) gives
        // ActivityTimelineDetailItemBindingImpl.
        case  76: {
          if ("layout/activity_comment_detail_item_0".equals(tag)) {
            return new CommentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_comment_detail_item is invalid. Received: " + tag);
        }
        case  77: {
          if ("layout/header_examination_detail_0".equals(tag)) {
            return new HeaderExaminationDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for header_examination_detail is invalid. Received: " + tag);
        }
        case  78: {
          if ("layout/layout_parse_answer_view_0".equals(tag)) {
            return new LayoutParseAnswerViewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_parse_answer_view is invalid. Received: " + tag);
        }
        case  79: {
          if ("layout/activity_playerview_0".equals(tag)) {
            return new VideoPlayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_playerview is invalid. Received: " + tag);
        }
        // The group-buying layouts use three classes. view_groupbuying_header gives
        // GroupBuyingBinding, activity_group_buying_new (case 219) gives GroupBuyingBindingImpl,
        // and activity_group_buying (358) gives ProfileBindingImpl. GroupBuyingBinding and
        // GroupBuyingBindingImpl are therefore tied to different layouts.
        case  80: {
          if ("layout/view_groupbuying_header_0".equals(tag)) {
            return new GroupBuyingBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_groupbuying_header is invalid. Received: " + tag);
        }
        // The intelligence layouts are spread over several cases.
        // fragment_intelligence_investigative gives VipTabbedBinding,
        // activity_intelligence_investigative (case 257) keeps its name, and
        // view_intelligence_investigative_titlebar (175) gives VipTabBarBinding.
        // fragment_investigative_child (205) gives TestReportBinding.
        case  81: {
          if ("layout/fragment_intelligence_investigative_0".equals(tag)) {
            return new VipTabbedBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_intelligence_investigative is invalid. Received: " + tag);
        }
        // The user-home layouts each have their own class. activity_user_home gives
        // PersonalHomeBinding, activity_user_home_theme (case 230) AlbumListBinding,
        // activity_user_home_title (243) FollowItemBinding, and activity_user_home_header (261)
        // PersonalCenterBinding.
        case  82: {
          if ("layout/activity_user_home_0".equals(tag)) {
            return new PersonalHomeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_user_home is invalid. Received: " + tag);
        }
        case  83: {
          if ("layout/item_withdraw_layout_0".equals(tag)) {
            return new ItemWithdrawLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_withdraw_layout is invalid. Received: " + tag);
        }
        // Three classes share the MemberInfo stem. activity_kb_memberinfo gives MemberInfoBinding,
        // activity_memberinfo (case 224) gives MemberInfoBindingImpl, and activity_app_setting
        // (325) gives MemberInfoBinding2. Swapping any two of them changes which layout gets which
        // class.
        case  84: {
          if ("layout/activity_kb_memberinfo_0".equals(tag)) {
            return new MemberInfoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_kb_memberinfo is invalid. Received: " + tag);
        }
        case  85: {
          if ("layout/activity_college_major_data_0".equals(tag)) {
            return new CollegeMajorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_college_major_data is invalid. Received: " + tag);
        }
        // fragment_question_answer gives FragmentQuestionAnswerBinding. fragment_news_container (case 232) gives
        // NewsBindingImpl.
        case  86: {
          if ("layout/fragment_question_answer_0".equals(tag)) {
            return new FragmentQuestionAnswerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_question_answer is invalid. Received: " + tag);
        }
        // include_custom_ask_everyone and include_custom_ask_everyone_new (case 305) are separate
        // entries. The exact-match tag test keeps the older layout from accepting the new layout's
        // tag.
        case  87: {
          if ("layout/include_custom_ask_everyone_0".equals(tag)) {
            return new IncludeCustomAskEveryoneBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for include_custom_ask_everyone is invalid. Received: " + tag);
        }
        case  88: {
          if ("layout/fragment_tab_vip_0".equals(tag)) {
            return new FragmentTabVipBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tab_vip is invalid. Received: " + tag);
        }
        case  89: {
          if ("layout/fragment_exam_point_vip_answer_0".equals(tag)) {
            return new FragmentExamPointVipAnswerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_exam_point_vip_answer is invalid. Received: " + tag);
        }
        case  90: {
          if ("layout/activity_accumulate_points_0".equals(tag)) {
            return new ActivityAccumulatePointsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_accumulate_points is invalid. Received: " + tag);
        }
        // The exam-taking layouts use separate classes. activity_do_exame_questions and
        // activity_do_exame_questions_item (case 340) keep their own names. activity_do_exame
        // (244) gives ExamDrawerBinding, activity_do_exame_child (361) gives ExamAnswerBinding,
        // and activity_do_exame_answer (351) gives DragAnswerBinding.
        case  91: {
          if ("layout/activity_do_exame_questions_0".equals(tag)) {
            return new ActivityDoExameQuestionsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_do_exame_questions is invalid. Received: " + tag);
        }
        case  92: {
          if ("layout/include_publish_card_0".equals(tag)) {
            return new IncludePublishCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for include_publish_card is invalid. Received: " + tag);
        }
        case  93: {
          if ("layout/dialog_intelligence_level_0".equals(tag)) {
            return new DialogIntelligenceLevelBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_intelligence_level is invalid. Received: " + tag);
        }
        case  94: {
          if ("layout/view_light_empty_error_0".equals(tag)) {
            return new ErrorLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_light_empty_error is invalid. Received: " + tag);
        }
        case  95: {
          if ("layout/dialog_user_gold_0".equals(tag)) {
            return new DialogUserGoldBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_user_gold is invalid. Received: " + tag);
        }
        // fragment_learninggroup_item_user_info builds UserInfoBindingImpl. This is not the class
        // used by the learning-group header, which is GroupInfoBinding in case 291.
        case  96: {
          if ("layout/fragment_learninggroup_item_user_info_0".equals(tag)) {
            return new UserInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_learninggroup_item_user_info is invalid. Received: " + tag);
        }
        // The book layouts pair as follows. view_book_item_new gives ChangeBookBinding,
        // view_book_package (case 108) gives ViewBookPackageBindingImpl, and view_book_item (case 226) gives
        // BookStudyInfoBinding.
        case  97: {
          if ("layout/view_book_item_new_0".equals(tag)) {
            return new ChangeBookBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_book_item_new is invalid. Received: " + tag);
        }
        case  98: {
          if ("layout/dialog_user_theme_0".equals(tag)) {
            return new DialogUserThemeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_user_theme is invalid. Received: " + tag);
        }
        // activity_camera_view builds CaptureBinding. The tag still has to be
        // layout/activity_camera_view_0; the class name plays no part in the check.
        case  99: {
          if ("layout/activity_camera_view_0".equals(tag)) {
            return new CaptureBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_camera_view is invalid. Received: " + tag);
        }
        // The post-trade layouts use four classes. activity_post_trade_success gives
        // FinishBindingImpl and activity_post_trade (case 258) gives PublishQuestionBindingImpl.
        // include_post_trade_input (176) and include_post_trade_count (255) keep their own names.
        case  100: {
          if ("layout/activity_post_trade_success_0".equals(tag)) {
            return new FinishBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_post_trade_success is invalid. Received: " + tag);
        }
        case  101: {
          if ("layout/activity_authentication_status_0".equals(tag)) {
            return new ActivityAuthenticationStatusBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_authentication_status is invalid. Received: " + tag);
        }
        case  102: {
          if ("layout/activity_add_answer_ask_0".equals(tag)) {
            return new ActivityAddAnswerAskBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_add_answer_ask is invalid. Received: " + tag);
        }
        case  103: {
          if ("layout/activity_publish_essential_0".equals(tag)) {
            return new ActivityPublishEssentialBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_publish_essential is invalid. Received: " + tag);
        }
        // item_text_view is one of the few item layouts that builds an Impl class. Item layouts
        // such as item_data_list (case 168), item_user_order (9) and item_balance_order_2 (194)
        // build plain Binding classes.
        case  104: {
          if ("layout/item_text_view_0".equals(tag)) {
            return new ItemTextViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_text_view is invalid. Received: " + tag);
        }
        case  105: {
          if ("layout/activity_forgetpwd2_0".equals(tag)) {
            return new ActivityForgetpwd2Binding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_forgetpwd2 is invalid. Received: " + tag);
        }
        case  106: {
          if ("layout/activity_audio_detail_play_panel_0".equals(tag)) {
            return new ActivityAudioDetailPlayPanelBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_audio_detail_play_panel is invalid. Received: " + tag);
        }
        // activity_question_detail gives ActivityQuestionDetailBindingImpl. activity_comment_list (case 220)
        // gives CommentSendBindingImpl.
        case  107: {
          if ("layout/activity_question_detail_0".equals(tag)) {
            return new ActivityQuestionDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_question_detail is invalid. Received: " + tag);
        }
        case  108: {
          if ("layout/view_book_package_0".equals(tag)) {
            return new ViewBookPackageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_book_package is invalid. Received: " + tag);
        }
        // The sign-in layouts take separate classes. view_signin_days is here,
        // view_signin_days_navigation (case 156) is separate, activity_sigin (149) keeps that
        // spelling, and dialog_sign_in (250) and dialog_sign_in_new (145) are two more.
        case  109: {
          if ("layout/view_signin_days_0".equals(tag)) {
            return new ViewSigninDaysBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_signin_days is invalid. Received: " + tag);
        }
        case  110: {
          if ("layout/blance_bottom2_0".equals(tag)) {
            return new GroupBuyPriceBottomBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for blance_bottom2 is invalid. Received: " + tag);
        }
        case  111: {
          if ("layout/layout_fragment_quesanswerlist_header_0".equals(tag)) {
            return new LayoutFragmentQuesanswerlistHeaderBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_fragment_quesanswerlist_header is invalid. Received: " + tag);
        }
        // This is one of three quick-pay layouts. exampoint_dialog_quick_pay gives
        // ExampointDialogQuickPayBindingImpl, dialog_quick_pay (case 199) gives
        // DialogQuickPayBindingImpl, and dialog_quick_pay_old (case 314) gives
        // DialogQuickPayOldBinding.
        case  112: {
          if ("layout/exampoint_dialog_quick_pay_0".equals(tag)) {
            return new ExampointDialogQuickPayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for exampoint_dialog_quick_pay is invalid. Received: " + tag);
        }
        // fragment_collect_point_layout keeps its own class. The ydxx collect layouts are separate
        // entries: activity_ydxx_collect_layout (case 170) and fragment_ydxx_collect_layout (343).
        case  113: {
          if ("layout/fragment_collect_point_layout_0".equals(tag)) {
            return new FragmentCollectPointLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_collect_point_layout is invalid. Received: " + tag);
        }
        case  114: {
          if ("layout/include_personal_dynamic_0".equals(tag)) {
            return new IncludePersonalDynamicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_personal_dynamic is invalid. Received: " + tag);
        }
        // Two edit-text layouts build differently named classes. include_edit_text gives
        // IncludeEditTextBinding, while activity_do_answer_editext (case 178) gives
        // EditTextBindingImpl.
        case  115: {
          if ("layout/include_edit_text_0".equals(tag)) {
            return new IncludeEditTextBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for include_edit_text is invalid. Received: " + tag);
        }
        case  116: {
          if ("layout/fragment_over_year_0".equals(tag)) {
            return new ExamTypeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_over_year is invalid. Received: " + tag);
        }
        case  117: {
          if ("layout/item_notice_comment_layout_0".equals(tag)) {
            return new ItemNoticeCommentLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_notice_comment_layout is invalid. Received: " + tag);
        }
        // The yidian search layouts use generic class names. activity_yidian_search_user_item
        // gives UserProfileBinding, activity_yidian_search (case 189) SearchTabBinding, and
        // activity_search_user (148) SearchBinding. activity_yidian_article_detail (228) gives
        // CommentReplyItemBinding.
        case  118: {
          if ("layout/activity_yidian_search_user_item_0".equals(tag)) {
            return new UserProfileBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_yidian_search_user_item is invalid. Received: " + tag);
        }
        case  119: {
          if ("layout/activity_order_details_0".equals(tag)) {
            return new ActivityOrderDetailsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_order_details is invalid. Received: " + tag);
        }
        case  120: {
          if ("layout/activity_prewar_list_0".equals(tag)) {
            return new ActivityPrewarListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_prewar_list is invalid. Received: " + tag);
        }
        // Invitation appears in three layouts. activity_invite_code gives InviteCodeBinding, while
        // dialog_invite_code (case 333) and activity_exclusive_invitation (235) keep classes named
        // after their layouts.
        case  121: {
          if ("layout/activity_invite_code_0".equals(tag)) {
            return new InviteCodeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_invite_code is invalid. Received: " + tag);
        }
        case  122: {
          if ("layout/activity_edit_group_name_0".equals(tag)) {
            return new ActivityEditGroupNameBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_edit_group_name is invalid. Received: " + tag);
        }
        // The two learning fragments use unrelated classes. fragment_learning_new gives
        // CustomerServiceFragmentBinding, while fragment_learning (case 330) gives
        // DrawerMainActivityBinding.
        case  123: {
          if ("layout/fragment_learning_new_0".equals(tag)) {
            return new CustomerServiceFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_learning_new is invalid. Received: " + tag);
        }
        case  124: {
          if ("layout/include_dynamic_check_0".equals(tag)) {
            return new IncludeDynamicCheckBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for include_dynamic_check is invalid. Received: " + tag);
        }
        case  125: {
          if ("layout/include_publish_article_0".equals(tag)) {
            return new IncludePublishArticleBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for include_publish_article is invalid. Received: " + tag);
        }
        case  126: {
          if ("layout/fragment_yidian_init_0".equals(tag)) {
            return new FragmentYidianInitBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_yidian_init is invalid. Received: " + tag);
        }
        // fragment_quesanswerlist builds SearchAnswerBinding. Its header,
        // layout_fragment_quesanswerlist_header (case 111), builds
        // LayoutFragmentQuesanswerlistHeaderBinding.
        case  127: {
          if ("layout/fragment_quesanswerlist_0".equals(tag)) {
            return new SearchAnswerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_quesanswerlist is invalid. Received: " + tag);
        }
        case  128: {
          if ("layout/activity_webview_text_0".equals(tag)) {
            return new ActivityWebviewTextBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_webview_text is invalid. Received: " + tag);
        }
        // dialog_message and dialog_message_new (case 164) are two entries with two classes. The
        // longer tag does not satisfy this case.
        case  129: {
          if ("layout/dialog_message_0".equals(tag)) {
            return new DialogMessageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_message is invalid. Received: " + tag);
        }
        // fragment_record_audio builds QuestionReadBinding, a class name unrelated to the layout.
        case  130: {
          if ("layout/fragment_record_audio_0".equals(tag)) {
            return new QuestionReadBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_record_audio is invalid. Received: " + tag);
        }
        // The tab layouts cross names. activity_personal_ask_layout gives TabMainBindingImpl,
        // activity_bought_layout (case 262) gives TabMainBinding, fragment_purchase_history (266)
        // gives TabBindingImpl, and activity_main (217) gives MainTabsBindingImpl.
        case  131: {
          if ("layout/activity_personal_ask_layout_0".equals(tag)) {
            return new TabMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_personal_ask_layout is invalid. Received: " + tag);
        }
        // The membership layouts keep separate classes. include_memership_header keeps that
        // spelling in both the key and the tag, view_mymembershipitem (case 163) has its own
        // class, and activity_my_membership (316) gives MembershipBinding.
        case  132: {
          if ("layout/include_memership_header_0".equals(tag)) {
            return new IncludeMembershipHeaderBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for include_memership_header is invalid. Received: " + tag);
        }
        // dialog_achievements_content, dialog_achievements (case 311) and
        // dialog_first_achievements (338) are three separate entries, each building a class named
        // after its layout.
        case  133: {
          if ("layout/dialog_achievements_content_0".equals(tag)) {
            return new DialogAchievementsContentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_achievements_content is invalid. Received: " + tag);
        }
        case  134: {
          if ("layout/fragment_ranking_learn_item_0".equals(tag)) {
            return new RankingItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ranking_learn_item is invalid. Received: " + tag);
        }
        // activity_do_exame_content gives TimeLineBinding. header_time_line (case 241) gives
        // HeaderTimeLineBinding.
        case  135: {
          if ("layout/activity_do_exame_content_0".equals(tag)) {
            return new TimeLineBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_do_exame_content is invalid. Received: " + tag);
        }
        // The learn-star dialogs mix Impl and plain classes. dialog_learn_star_rules and
        // dialog_learn_star (case 276) build Impl classes, while dialog_learn_star_content (354)
        // and dialog_learn_star_big_package (345) build plain ones.
        case  136: {
          if ("layout/dialog_learn_star_rules_0".equals(tag)) {
            return new DialogLearnStarRulesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_learn_star_rules is invalid. Received: " + tag);
        }
        case  137: {
          if ("layout/fragment_do_exame_answer_sheet_head_0".equals(tag)) {
            return new FragmentDoExameAnswerSheetHeadBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_do_exame_answer_sheet_head is invalid. Received: " + tag);
        }
        case  138: {
          if ("layout/layout_result_correct_100_e_0".equals(tag)) {
            return new LayoutResultCorrect100EBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_result_correct_100_e is invalid. Received: " + tag);
        }
        // The bill layouts split as follows. dialog_bill_type_layout and
        // dialog_bill_header_type_layout (case 270) keep their names, activity_bill_layout (200)
        // gives InvoiceInfoBindingImpl, and activity_bill_more_layout (306) gives
        // BankInfoBindingImpl.
        case  139: {
          if ("layout/dialog_bill_type_layout_0".equals(tag)) {
            return new DialogBillTypeLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_bill_type_layout is invalid. Received: " + tag);
        }
        case  140: {
          if ("layout/activity_authentication_0".equals(tag)) {
            return new ActivityAuthenticationBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_authentication is invalid. Received: " + tag);
        }
        // fragment_major builds ChartBindingImpl. The related activity_college_major_data (case
        // 85) builds CollegeMajorBindingImpl, and activity_perfect_information (207) builds
        // SelectInstituteMajorBindingImpl.
        case  141: {
          if ("layout/fragment_major_0".equals(tag)) {
            return new ChartBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_major is invalid. Received: " + tag);
        }
        case  142: {
          if ("layout/base_activity_smart_refesh_main_setting_0".equals(tag)) {
            return new RefreshRecyclerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for base_activity_smart_refesh_main_setting is invalid. Received: " + tag);
        }
        case  143: {
          if ("layout/activity_classify_layout_0".equals(tag)) {
            return new CourseTypeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_classify_layout is invalid. Received: " + tag);
        }
        case  144: {
          if ("layout/activity_ranking_0".equals(tag)) {
            return new TitleViewPagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ranking is invalid. Received: " + tag);
        }
        case  145: {
          if ("layout/dialog_sign_in_new_0".equals(tag)) {
            return new DialogSignInNewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_sign_in_new is invalid. Received: " + tag);
        }
        case  146: {
          if ("layout/view_merchandise_detail_0".equals(tag)) {
            return new GoodsDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_merchandise_detail is invalid. Received: " + tag);
        }
        // header_exampoint_view builds the class named after it. The _new variant in case 10 takes
        // BookItemBinding instead, so the two headers do not share a binding.
        case  147: {
          if ("layout/header_exampoint_view_0".equals(tag)) {
            return new HeaderExampointViewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for header_exampoint_view is invalid. Received: " + tag);
        }
        // activity_search_user builds SearchBinding, while activity_yidian_search (case 189)
        // builds SearchTabBinding. The two search screens take different classes.
        case  148: {
          if ("layout/activity_search_user_0".equals(tag)) {
            return new SearchBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_search_user is invalid. Received: " + tag);
        }
        case  149: {
          if ("layout/activity_sigin_0".equals(tag)) {
            return new ActivitySiginBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_sigin is invalid. Received: " + tag);
        }
        case  150: {
          if ("layout/fragment_exame_new_0".equals(tag)) {
            return new FragmentExameNewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_exame_new is invalid. Received: " + tag);
        }
        case  151: {
          if ("layout/activity_im_chat_title_0".equals(tag)) {
            return new ActivityImChatTitleBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_im_chat_title is invalid. Received: " + tag);
        }
        case  152: {
          if ("layout/main_notice_footlayout_0".equals(tag)) {
            return new MainNoticeFootlayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for main_notice_footlayout is invalid. Received: " + tag);
        }
        // activity_product_lesson_introduce builds an Impl class, while activity_public_course
        // (case 280) builds ActivityPublicCourseBinding.
        case  153: {
          if ("layout/activity_product_lesson_introduce_0".equals(tag)) {
            return new ActivityProductLessonIntroduceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_product_lesson_introduce is invalid. Received: " + tag);
        }
        // activity_recent_examerror builds ReportErrorExamBindingImpl. The error list layout,
        // activity_error_list_layout (case 274), has its own class.
        case  154: {
          if ("layout/activity_recent_examerror_0".equals(tag)) {
            return new ReportErrorExamBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_recent_examerror is invalid. Received: " + tag);
        }
        case  155: {
          if ("layout/activity_paper_comment_0".equals(tag)) {
            return new ActivityPaperCommentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_paper_comment is invalid. Received: " + tag);
        }
        case  156: {
          if ("layout/view_signin_days_navigation_0".equals(tag)) {
            return new ViewSigninDaysNavigationBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_signin_days_navigation is invalid. Received: " + tag);
        }
        case  157: {
          if ("layout/blance_bottom1_0".equals(tag)) {
            return new GroupBuyPriceBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for blance_bottom1 is invalid. Received: " + tag);
        }
        // activity_my_earnings builds EarningsBinding. The cash screens are separate:
        // activity_user_cash (case 57) gives MoneyBinding.
        case  158: {
          if ("layout/activity_my_earnings_0".equals(tag)) {
            return new EarningsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_earnings is invalid. Received: " + tag);
        }
        case  159: {
          if ("layout/activity_im_user_0".equals(tag)) {
            return new ActivityImUserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_im_user is invalid. Received: " + tag);
        }
        // The topic-square layouts each have their own class. activity_square_topic gives
        // TopicDetailBindingImpl, header_topic_square (case 271) TopicSquareBinding,
        // fragment_square (323) FrameBinding, and include_topic_header (356)
        // IncludeTopicHeaderBinding.
        case  160: {
          if ("layout/activity_square_topic_0".equals(tag)) {
            return new TopicDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_square_topic is invalid. Received: " + tag);
        }
        // The test layouts have unrelated names. activity_test_demo gives TestTextBinding,
        // activity_test1 (case 248) gives ImageThreeBinding, and activity_web_test (342) gives
        // ActivityWebTestBinding.
        case  161: {
          if ("layout/activity_test_demo_0".equals(tag)) {
            return new TestTextBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_test_demo is invalid. Received: " + tag);
        }
        case  162: {
          if ("layout/dialog_withdraw_0".equals(tag)) {
            return new DialogWithdrawBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_withdraw is invalid. Received: " + tag);
        }
        case  163: {
          if ("layout/view_mymembershipitem_0".equals(tag)) {
            return new ViewMymembershipitemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_mymembershipitem is invalid. Received: " + tag);
        }
        case  164: {
          if ("layout/dialog_message_new_0".equals(tag)) {
            return new DialogMessageNewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_message_new is invalid. Received: " + tag);
        }
        // chersult_bottom_layout_new and chersult_bottom_layout (case 182) are two entries whose
        // classes differ only by New. The whole-string tag comparison keeps them apart.
        case  165: {
          if ("layout/chersult_bottom_layout_new_0".equals(tag)) {
            return new ChersultBottomLayoutNewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for chersult_bottom_layout_new is invalid. Received: " + tag);
        }
        case  166: {
          if ("layout/activity_cash_layout_0".equals(tag)) {
            return new CenterTabBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_cash_layout is invalid. Received: " + tag);
        }
        // The question-bank containers use different classes. fragment_question_bank_container_new
        // gives CustomerServiceQuestionBankBinding, while fragment_question_bank_container (case
        // 188) gives QuestionBankBinding.
        case  167: {
          if ("layout/fragment_question_bank_container_new_0".equals(tag)) {
            return new CustomerServiceQuestionBankBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_question_bank_container_new is invalid. Received: " + tag);
        }
        case  168: {
          if ("layout/item_data_list_0".equals(tag)) {
            return new ItemDataListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_data_list is invalid. Received: " + tag);
        }
        // include_search_rel_click and include_search_edit (case 213) both build Impl classes.
        // They are still separate entries, each with its own tag.
        case  169: {
          if ("layout/include_search_rel_click_0".equals(tag)) {
            return new IncludeSearchRelClickBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_search_rel_click is invalid. Received: " + tag);
        }
        // activity_ydxx_collect_layout and fragment_ydxx_collect_layout (case 343) build classes
        // named after their layouts. The activity and fragment prefixes are part of the tag, so
        // the tags are not interchangeable.
        case  170: {
          if ("layout/activity_ydxx_collect_layout_0".equals(tag)) {
            return new ActivityYdxxCollectLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ydxx_collect_layout is invalid. Received: " + tag);
        }
        case  171: {
          if ("layout/activity_balance_merchandise_0".equals(tag)) {
            return new GoodsPaymentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_balance_merchandise is invalid. Received: " + tag);
        }
        case  172: {
          if ("layout/activity_add_ask_vip_0".equals(tag)) {
            return new ActivityAddAskVipBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_add_ask_vip is invalid. Received: " + tag);
        }
        // The gold layouts use three classes. activity_gold_layout gives GoldCenterBindingImpl,
        // dialog_user_gold (case 95) gives DialogUserGoldBinding, and header_user_gold (346) gives
        // EmptyStateBinding.
        case  173: {
          if ("layout/activity_gold_layout_0".equals(tag)) {
            return new GoldCenterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_gold_layout is invalid. Received: " + tag);
        }
        // The picture-upload layouts differ. include_upload_img is here, include_add_picture (case
        // 308) gives IncludeAddPictureBinding, activity_reply_answer (289) gives
        // AddPictureBinding, and activity_learninggroup_add_dynamic (353) gives
        // AddPictureFormBindingImpl.
        case  174: {
          if ("layout/include_upload_img_0".equals(tag)) {
            return new IncludeUploadImgBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for include_upload_img is invalid. Received: " + tag);
        }
        case  175: {
          if ("layout/view_intelligence_investigative_titlebar_0".equals(tag)) {
            return new VipTabBarBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_intelligence_investigative_titlebar is invalid. Received: " + tag);
        }
        case  176: {
          if ("layout/include_post_trade_input_0".equals(tag)) {
            return new IncludePostTradeInputBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for include_post_trade_input is invalid. Received: " + tag);
        }
        case  177: {
          if ("layout/activity_balance_ex_new_0".equals(tag)) {
            return new ActivityBalanceExNewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_balance_ex_new is invalid. Received: " + tag);
        }
        case  178: {
          if ("layout/activity_do_answer_editext_0".equals(tag)) {
            return new EditTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_do_answer_editext is invalid. Received: " + tag);
        }
        // activity_intelligence_test builds RecyclerEmptyBinding. activity_recommend_data (case
        // 253) builds the separate class RecyclerEmptyBindingImpl.
        case  179: {
          if ("layout/activity_intelligence_test_0".equals(tag)) {
            return new RecyclerEmptyBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_intelligence_test is invalid. Received: " + tag);
        }
        case  180: {
          if ("layout/fragment_home_header_new_0".equals(tag)) {
            return new HomeBannerFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home_header_new is invalid. Received: " + tag);
        }
        case  181: {
          if ("layout/layout_exam_answerheader4_0".equals(tag)) {
            return new LayoutExamAnswerheader4Binding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_exam_answerheader4 is invalid. Received: " + tag);
        }
        case  182: {
          if ("layout/chersult_bottom_layout_0".equals(tag)) {
            return new ChersultBottomLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for chersult_bottom_layout is invalid. Received: " + tag);
        }
        case  183: {
          if ("layout/activity_change_domain_0".equals(tag)) {
            return new DomainSettingsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_change_domain is invalid. Received: " + tag);
        }
        // The balance screens keep their own classes. activity_balance is here, and
        // activity_balance_ex (case 238), activity_balance_ex_new (177) and
        // layout_blance_ex_header (312) are separate. The header layout spells blance while the
        // screens spell balance, and each tag literal follows its own layout's spelling.
        case  184: {
          if ("layout/activity_balance_0".equals(tag)) {
            return new ActivityBalanceBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_balance is invalid. Received: " + tag);
        }
        case  185: {
          if ("layout/layout_card_order_new_0".equals(tag)) {
            return new LayoutCardOrderNewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_card_order_new is invalid. Received: " + tag);
        }
        case  186: {
          if ("layout/activity_error_feedback_0".equals(tag)) {
            return new ActivityErrorFeedbackBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_error_feedback is invalid. Received: " + tag);
        }
        case  187: {
          if ("layout/titlebar_layout_0".equals(tag)) {
            return new TitlebarLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for titlebar_layout is invalid. Received: " + tag);
        }
        case  188: {
          if ("layout/fragment_question_bank_container_0".equals(tag)) {
            return new QuestionBankBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_question_bank_container is invalid. Received: " + tag);
        }
        case  189: {
          if ("layout/activity_yidian_search_0".equals(tag)) {
            return new SearchTabBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_yidian_search is invalid. Received: " + tag);
        }
        // activity_base_result builds ResultStatisticsBindingImpl. This is not StatisticsBinding,
        // which belongs to activity_test_results in case 242.
        case  190: {
          if ("layout/activity_base_result_0".equals(tag)) {
            return new ResultStatisticsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_base_result is invalid. Received: " + tag);
        }
        case  191: {
          if ("layout/fragment_ranking_learn_0".equals(tag)) {
            return new LoadingListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ranking_learn is invalid. Received: " + tag);
        }
        // header_vip_layout builds GroupCardBinding, a class name unrelated to the layout.
        case  192: {
          if ("layout/header_vip_layout_0".equals(tag)) {
            return new GroupCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for header_vip_layout is invalid. Received: " + tag);
        }
        case  193: {
          if ("layout/activity_add_ask_new_0".equals(tag)) {
            return new ActivityAddAskNewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_add_ask_new is invalid. Received: " + tag);
        }
        case  194: {
          if ("layout/item_balance_order_2_0".equals(tag)) {
            return new ItemBalanceOrder2Binding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_balance_order_2 is invalid. Received: " + tag);
        }
        case  195: {
          if ("layout/fragment_exampoint_content_0".equals(tag)) {
            return new ExamPointListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_exampoint_content is invalid. Received: " + tag);
        }
        case  196: {
          if ("layout/activity_addmsg_vip_0".equals(tag)) {
            return new ActivityAddmsgVipBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_addmsg_vip is invalid. Received: " + tag);
        }
        // The goods-list screens take school-search classes. activity_goods_list gives
        // SchoolSearchBindingImpl, activity_goods_list_new (case 236) gives
        // SchoolSearchIndicatorBindingImpl, and the plain SchoolSearchBinding belongs to
        // activity_choose_slidebar (210).
        case  197: {
          if ("layout/activity_goods_list_0".equals(tag)) {
            return new SchoolSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_goods_list is invalid. Received: " + tag);
        }
        case  198: {
          if ("layout/activity_select_content_form_0".equals(tag)) {
            return new ActivitySelectContentFormBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_select_content_form is invalid. Received: " + tag);
        }
        case  199: {
          if ("layout/dialog_quick_pay_0".equals(tag)) {
            return new DialogQuickPayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_quick_pay is invalid. Received: " + tag);
        }
        case  200: {
          if ("layout/activity_bill_layout_0".equals(tag)) {
            return new InvoiceInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_bill_layout is invalid. Received: " + tag);
        }
        case  201: {
          if ("layout/view_tabcentre_itemview_0".equals(tag)) {
            return new ViewTabcentreItemviewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_tabcentre_itemview is invalid. Received: " + tag);
        }
        // activity_second_member_detail builds SecondVipBinding, while
        // activity_second_member_detail_test (case 302) builds SetMealBinding.
        case  202: {
          if ("layout/activity_second_member_detail_0".equals(tag)) {
            return new SecondVipBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_second_member_detail is invalid. Received: " + tag);
        }
        // activity_do_exame_child_read builds WebViewBinding2. The plain activity_do_exame_child
        // (case 361) builds ExamAnswerBinding, so the _read suffix changes the class.
        case  203: {
          if ("layout/activity_do_exame_child_read_0".equals(tag)) {
            return new WebViewBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_do_exame_child_read is invalid. Received: " + tag);
        }
        // activity_relation_list builds TitleRefreshBinding, a class name unrelated to the layout.
        case  204: {
          if ("layout/activity_relation_list_0".equals(tag)) {
            return new TitleRefreshBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_relation_list is invalid. Received: " + tag);
        }
        // fragment_investigative_child builds TestReportBinding. Its parent-named layout
        // fragment_intelligence_investigative (case 81) builds VipTabbedBinding.
        case  205: {
          if ("layout/fragment_investigative_child_0".equals(tag)) {
            return new TestReportBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_investigative_child is invalid. Received: " + tag);
        }
        case  206: {
          if ("layout/view_upvoteview_0".equals(tag)) {
            return new ViewUpvoteviewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_upvoteview is invalid. Received: " + tag);
        }
        // activity_perfect_information builds SelectInstituteMajorBindingImpl, a class name
        // unrelated to the layout.
        case  207: {
          if ("layout/activity_perfect_information_0".equals(tag)) {
            return new SelectInstituteMajorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_perfect_information is invalid. Received: " + tag);
        }
        case  208: {
          if ("layout/window_play_0".equals(tag)) {
            return new WindowPlayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for window_play is invalid. Received: " + tag);
        }
        case  209: {
          if ("layout/fragment_examination_point_detail_web_detail_0".equals(tag)) {
            return new FragmentExaminationPointDetailWebDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_examination_point_detail_web_detail is invalid. Received: " + tag);
        }
        case  210: {
          if ("layout/activity_choose_slidebar_0".equals(tag)) {
            return new SchoolSearchBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_choose_slidebar is invalid. Received: " + tag);
        }
        case  211: {
          if ("layout/dialog_customer_service_0".equals(tag)) {
            return new DialogCustomerServiceBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_customer_service is invalid. Received: " + tag);
        }
        // activity_radarview builds RadarChartSettingBindingImpl, a class name unrelated to the
        // layout.
        case  212: {
          if ("layout/activity_radarview_0".equals(tag)) {
            return new RadarChartSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_radarview is invalid. Received: " + tag);
        }
        case  213: {
          if ("layout/include_search_edit_0".equals(tag)) {
            return new IncludeSearchEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_search_edit is invalid. Received: " + tag);
        }
        case  214: {
          if ("layout/fragment_yidian_0".equals(tag)) {
            return new FragmentYidianBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_yidian is invalid. Received: " + tag);
        }
        case  215: {
          if ("layout/fragment_ranking_learn_header_0".equals(tag)) {
            return new RankingListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ranking_learn_header is invalid. Received: " + tag);
        }
        case  216: {
          if ("layout/fragment_analysis_questions_0".equals(tag)) {
            return new ShowAnswerDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_analysis_questions is invalid. Received: " + tag);
        }
        // activity_main builds MainTabsBindingImpl. No other entry in the table maps to this
        // class.
        case  217: {
          if ("layout/activity_main_0".equals(tag)) {
            return new MainTabsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  218: {
          if ("layout/activity_select_address_new_0".equals(tag)) {
            return new ActivitySelectAddressNewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_select_address_new is invalid. Received: " + tag);
        }
        case  219: {
          if ("layout/activity_group_buying_new_0".equals(tag)) {
            return new GroupBuyingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_group_buying_new is invalid. Received: " + tag);
        }
        case  220: {
          if ("layout/activity_comment_list_0".equals(tag)) {
            return new CommentSendBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_comment_list is invalid. Received: " + tag);
        }
        case  221: {
          if ("layout/activity_noticelist_0".equals(tag)) {
            return new ActivityNoticelistBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_noticelist is invalid. Received: " + tag);
        }
        case  222: {
          if ("layout/layout_exame_title_0".equals(tag)) {
            return new LayoutExameTitleBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_exame_title is invalid. Received: " + tag);
        }
        case  223: {
          if ("layout/header_exampoint_view_learning_0".equals(tag)) {
            return new HeaderExampointViewLearningBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for header_exampoint_view_learning is invalid. Received: " + tag);
        }
        // MemberInfoBindingImpl here and MemberInfoBinding in case 84 are distinct classes. A view
        // tagged layout/activity_memberinfo_0 passes only when the call uses
        // R.layout.activity_memberinfo, never with R.layout.activity_kb_memberinfo.
        case  224: {
          if ("layout/activity_memberinfo_0".equals(tag)) {
            return new MemberInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_memberinfo is invalid. Received: " + tag);
        }
        case  225: {
          if ("layout/activity_group_buying_activity_0".equals(tag)) {
            return new ActivityGroupBuyingActivityBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_group_buying_activity is invalid. Received: " + tag);
        }
        case  226: {
          if ("layout/view_book_item_0".equals(tag)) {
            return new BookStudyInfoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_book_item is invalid. Received: " + tag);
        }
        case  227: {
          if ("layout/fragment_learnreport_recent_data_0".equals(tag)) {
            return new FragmentLearnreportRecentDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_learnreport_recent_data is invalid. Received: " + tag);
        }
        case  228: {
          if ("layout/activity_yidian_article_detail_0".equals(tag)) {
            return new CommentReplyItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_yidian_article_detail is invalid. Received: " + tag);
        }
        case  229: {
          if ("layout/activity_first_launcher_0".equals(tag)) {
            return new ActivityFirstLauncherBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_first_launcher is invalid. Received: " + tag);
        }
        // activity_user_home_theme builds AlbumListBinding, a class name unrelated to the layout.
        case  230: {
          if ("layout/activity_user_home_theme_0".equals(tag)) {
            return new AlbumListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_user_home_theme is invalid. Received: " + tag);
        }
        case  231: {
          if ("layout/item_evaluate_layout_0".equals(tag)) {
            return new ItemEvaluateLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_evaluate_layout is invalid. Received: " + tag);
        }
        case  232: {
          if ("layout/fragment_news_container_0".equals(tag)) {
            return new NewsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_news_container is invalid. Received: " + tag);
        }
        case  233: {
          if ("layout/dialog_grasp_exampoint_0".equals(tag)) {
            return new DialogGraspExampointBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_grasp_exampoint is invalid. Received: " + tag);
        }
        case  234: {
          if ("layout/dialog_pakage_0".equals(tag)) {
            return new DialogPakageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_pakage is invalid. Received: " + tag);
        }
        case  235: {
          if ("layout/activity_exclusive_invitation_0".equals(tag)) {
            return new ActivityExclusiveInvitationBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_exclusive_invitation is invalid. Received: " + tag);
        }
        // activity_goods_list_new builds SchoolSearchIndicatorBindingImpl. The older
        // activity_goods_list (case 197) builds SchoolSearchBindingImpl.
        case  236: {
          if ("layout/activity_goods_list_new_0".equals(tag)) {
            return new SchoolSearchIndicatorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_goods_list_new is invalid. Received: " + tag);
        }
        case  237: {
          if ("layout/fragment_search_school_0".equals(tag)) {
            return new RecyclerViewFrameBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search_school is invalid. Received: " + tag);
        }
        case  238: {
          if ("layout/activity_balance_ex_0".equals(tag)) {
            return new ActivityBalanceExBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_balance_ex is invalid. Received: " + tag);
        }
        // custom_keyboard_layout builds the class named after it. The keyboard has no other entry
        // in the table.
        case  239: {
          if ("layout/custom_keyboard_layout_0".equals(tag)) {
            return new CustomKeyboardLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for custom_keyboard_layout is invalid. Received: " + tag);
        }
        case  240: {
          if ("layout/activity_vip_layout_0".equals(tag)) {
            return new ActivityVipLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_vip_layout is invalid. Received: " + tag);
        }
        case  241: {
          if ("layout/header_time_line_0".equals(tag)) {
            return new HeaderTimeLineBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for header_time_line is invalid. Received: " + tag);
        }
        case  242: {
          if ("layout/activity_test_results_0".equals(tag)) {
            return new StatisticsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_test_results is invalid. Received: " + tag);
        }
        case  243: {
          if ("layout/activity_user_home_title_0".equals(tag)) {
            return new FollowItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_user_home_title is invalid. Received: " + tag);
        }
        // activity_do_exame builds ExamDrawerBinding. The child and answer screens each build a
        // different class in cases 361, 203 and 351.
        case  244: {
          if ("layout/activity_do_exame_0".equals(tag)) {
            return new ExamDrawerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_do_exame is invalid. Received: " + tag);
        }
        // index_6 is used exactly as named. The tag literal layout/index_6_0 therefore has two
        // underscores before the trailing 0.
        case  245: {
          if ("layout/index_6_0".equals(tag)) {
            return new Index6Binding(component, view);
          }
          throw new IllegalArgumentException("The tag for index_6 is invalid. Received: " + tag);
        }
        // The resource name dialog_detail_laout keeps that spelling, and the tag literal here uses
        // the same spelling.
        case  246: {
          if ("layout/dialog_detail_laout_0".equals(tag)) {
            return new DialogDetailLaoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_detail_laout is invalid. Received: " + tag);
        }
        case  247: {
          if ("layout/fragment_examination_point_detail2_0".equals(tag)) {
            return new FragmentExaminationPointDetail2Binding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_examination_point_detail2 is invalid. Received: " + tag);
        }
        // activity_test1 builds ImageThreeBinding, a class name unrelated to the layout.
        case  248: {
          if ("layout/activity_test1_0".equals(tag)) {
            return new ImageThreeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_test1 is invalid. Received: " + tag);
        }
        case  249: {
          if ("layout/activity_associated_phone_0".equals(tag)) {
            return new ActivityAssociatedPhoneBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_associated_phone is invalid. Received: " + tag);
        }
        case  250: {
          if ("layout/dialog_sign_in_0".equals(tag)) {
            return new DialogSignInBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_sign_in is invalid. Received: " + tag);
        }
        case  251: {
          if ("layout/activity_black_technology_0".equals(tag)) {
            return new ActivityBlackTechnologyBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_black_technology is invalid. Received: " + tag);
        }
        case  252: {
          if ("layout/activity_image_layout_0".equals(tag)) {
            return new ActivityImageLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_image_layout is invalid. Received: " + tag);
        }
        // activity_recommend_data builds RecyclerEmptyBindingImpl. The plain RecyclerEmptyBinding
        // belongs to activity_intelligence_test in case 179.
        case  253: {
          if ("layout/activity_recommend_data_0".equals(tag)) {
            return new RecyclerEmptyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_recommend_data is invalid. Received: " + tag);
        }
        case  254: {
          if ("layout/dialog_activity_discount_0".equals(tag)) {
            return new DialogActivityDiscountBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_activity_discount is invalid. Received: " + tag);
        }
        case  255: {
          if ("layout/include_post_trade_count_0".equals(tag)) {
            return new IncludePostTradeCountBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for include_post_trade_count is invalid. Received: " + tag);
        }
        case  256: {
          if ("layout/fragment_study_group_0".equals(tag)) {
            return new StudyGroupBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_study_group is invalid. Received: " + tag);
        }
        case  257: {
          if ("layout/activity_intelligence_investigative_0".equals(tag)) {
            return new ActivityIntelligenceInvestigativeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_intelligence_investigative is invalid. Received: " + tag);
        }
        // activity_post_trade builds PublishQuestionBindingImpl. Its success screen,
        // activity_post_trade_success (case 100), builds FinishBindingImpl.
        case  258: {
          if ("layout/activity_post_trade_0".equals(tag)) {
            return new PublishQuestionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_post_trade is invalid. Received: " + tag);
        }
        case  259: {
          if ("layout/activity_exam_point_feedback_0".equals(tag)) {
            return new ActivityExamPointFeedbackBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_exam_point_feedback is invalid. Received: " + tag);
        }
        case  260: {
          if ("layout/include_dynamic_chapter_0".equals(tag)) {
            return new IncludeDynamicChapterBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for include_dynamic_chapter is invalid. Received: " + tag);
        }
        case  261: {
          if ("layout/activity_user_home_header_0".equals(tag)) {
            return new PersonalCenterBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_user_home_header is invalid. Received: " + tag);
        }
        // activity_bought_layout builds TabMainBinding, the plain counterpart of
        // TabMainBindingImpl, which belongs to activity_personal_ask_layout in case 131.
        case  262: {
          if ("layout/activity_bought_layout_0".equals(tag)) {
            return new TabMainBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_bought_layout is invalid. Received: " + tag);
        }
        case  263: {
          if ("layout/fragment_do_exame_answer_sheet_0".equals(tag)) {
            return new FragmentDoExameAnswerSheetBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_do_exame_answer_sheet is invalid. Received: " + tag);
        }
        case  264: {
          if ("layout/titlebar_point_0".equals(tag)) {
            return new TitlebarPointBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for titlebar_point is invalid. Received: " + tag);
        }
        case  265: {
          if ("layout/include_home_mall_0".equals(tag)) {
            return new IncludeHomeMallBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for include_home_mall is invalid. Received: " + tag);
        }
        // fragment_purchase_history builds TabBindingImpl, a class name unrelated to the layout.
        case  266: {
          if ("layout/fragment_purchase_history_0".equals(tag)) {
            return new TabBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_purchase_history is invalid. Received: " + tag);
        }
        // item_discussions_vip_layout and item_discussions_layout (case 321) are separate entries
        // with separate classes.
        case  267: {
          if ("layout/item_discussions_vip_layout_0".equals(tag)) {
            return new ItemDiscussionsVipLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_discussions_vip_layout is invalid. Received: " + tag);
        }
        case  268: {
          if ("layout/activity_vip_private_coach_0".equals(tag)) {
            return new ActivityVipPrivateCoachBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_vip_private_coach is invalid. Received: " + tag);
        }
        case  269: {
          if ("layout/activity_question_concern_0".equals(tag)) {
            return new ActivityQuestionConcernBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_question_concern is invalid. Received: " + tag);
        }
        case  270: {
          if ("layout/dialog_bill_header_type_layout_0".equals(tag)) {
            return new DialogBillHeaderTypeLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_bill_header_type_layout is invalid. Received: " + tag);
        }
        // header_topic_square builds TopicSquareBinding. The topic detail screen
        // activity_square_topic (case 160) builds TopicDetailBindingImpl.
        case  271: {
          if ("layout/header_topic_square_0".equals(tag)) {
            return new TopicSquareBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for header_topic_square is invalid. Received: " + tag);
        }
        case  272: {
          if ("layout/fragment_do_child_looking_0".equals(tag)) {
            return new FragmentDoChildLookingBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_do_child_looking is invalid. Received: " + tag);
        }
        // blance_bottom_smart_setting is one of seven balance-bottom entries and keeps a class
        // named after it.
        case  273: {
          if ("layout/blance_bottom_smart_setting_0".equals(tag)) {
            return new BlanceBottomSmartSettingBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for blance_bottom_smart_setting is invalid. Received: " + tag);
        }
        case  274: {
          if ("layout/activity_error_list_layout_0".equals(tag)) {
            return new ActivityErrorListLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_error_list_layout is invalid. Received: " + tag);
        }
        case  275: {
          if ("layout/fragment_examination_point_detail_web_explain_0".equals(tag)) {
            return new FragmentExaminationPointDetailWebExplainBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_examination_point_detail_web_explain is invalid. Received: " + tag);
        }
        case  276: {
          if ("layout/dialog_learn_star_0".equals(tag)) {
            return new DialogLearnStarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_learn_star is invalid. Received: " + tag);
        }
        // activity_merchandise_detail builds AskBinding. The newer activity_merchandise_detail_new
        // (case 282) builds CommentListBinding.
        case  277: {
          if ("layout/activity_merchandise_detail_0".equals(tag)) {
            return new AskBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_merchandise_detail is invalid. Received: " + tag);
        }
        case  278: {
          if ("layout/activity_selected_0".equals(tag)) {
            return new ActivitySelectedBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_selected is invalid. Received: " + tag);
        }
        case  279: {
          if ("layout/dialog_count_down_0".equals(tag)) {
            return new DialogCountDownBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_count_down is invalid. Received: " + tag);
        }
        case  280: {
          if ("layout/activity_public_course_0".equals(tag)) {
            return new ActivityPublicCourseBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_public_course is invalid. Received: " + tag);
        }
        case  281: {
          if ("layout/activity_guide1_0".equals(tag)) {
            return new ActivityGuide1Binding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_guide1 is invalid. Received: " + tag);
        }
        // activity_merchandise_detail_new builds CommentListBinding. Neither merchandise detail
        // screen uses GoodsDetailBindingImpl, which belongs to view_merchandise_detail in case
        // 146.
        case  282: {
          if ("layout/activity_merchandise_detail_new_0".equals(tag)) {
            return new CommentListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_merchandise_detail_new is invalid. Received: " + tag);
        }
        case  283: {
          if ("layout/footer_im_layout_0".equals(tag)) {
            return new FooterImLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for footer_im_layout is invalid. Received: " + tag);
        }
        case  284: {
          if ("layout/fragment_tag_time_line_inner_0".equals(tag)) {
            return new FragmentTagTimeLineInnerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tag_time_line_inner is invalid. Received: " + tag);
        }
        case  285: {
          if ("layout/view_merchandise_messages_0".equals(tag)) {
            return new ViewMerchandiseMessagesBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_merchandise_messages is invalid. Received: " + tag);
        }
        case  286: {
          if ("layout/activity_simulation_introduce_0".equals(tag)) {
            return new IntroduceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_simulation_introduce is invalid. Received: " + tag);
        }
        // activity_addmsg and activity_addmsg_vip (case 196) are separate entries, each building a
        // class named after its layout.
        case  287: {
          if ("layout/activity_addmsg_0".equals(tag)) {
            return new ActivityAddmsgBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_addmsg is invalid. Received: " + tag);
        }
        case  288: {
          if ("layout/activity_exampoint_introdution_0".equals(tag)) {
            return new ActivityExampointIntrodutionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_exampoint_introdution is invalid. Received: " + tag);
        }
        // activity_reply_answer builds AddPictureBinding, a class name unrelated to the layout.
        case  289: {
          if ("layout/activity_reply_answer_0".equals(tag)) {
            return new AddPictureBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_reply_answer is invalid. Received: " + tag);
        }
        // view_light_empty builds LoadingStateBinding. Its error variant, view_light_empty_error
        // (case 94), builds ErrorLayoutBindingImpl.
        case  290: {
          if ("layout/view_light_empty_0".equals(tag)) {
            return new LoadingStateBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_light_empty is invalid. Received: " + tag);
        }
        case  291: {
          if ("layout/view_learning_group_header_0".equals(tag)) {
            return new GroupInfoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_learning_group_header is invalid. Received: " + tag);
        }
        case  292: {
          if ("layout/activity_webview_common_0".equals(tag)) {
            return new ActivityWebviewCommonBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_webview_common is invalid. Received: " + tag);
        }
        case  293: {
          if ("layout/fragment_vipchild_0".equals(tag)) {
            return new FragmentVipchildBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_vipchild is invalid. Received: " + tag);
        }
        case  294: {
          if ("layout/activity_manage_address_0".equals(tag)) {
            return new EmptyListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_manage_address is invalid. Received: " + tag);
        }
        case  295: {
          if ("layout/fragment_exam_point_answer_0".equals(tag)) {
            return new FragmentExamPointAnswerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_exam_point_answer is invalid. Received: " + tag);
        }
        // main_hometopic_footlayout and main_notice_footlayout (case 152) are separate footer
        // entries, each building a class named after its layout.
        case  296: {
          if ("layout/main_hometopic_footlayout_0".equals(tag)) {
            return new MainHometopicFootlayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for main_hometopic_footlayout is invalid. Received: " + tag);
        }
        // activity_memberinfo_introduce builds EditIntroduceBinding. It shares no class with
        // activity_memberinfo (case 224).
        case  297: {
          if ("layout/activity_memberinfo_introduce_0".equals(tag)) {
            return new EditIntroduceBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_memberinfo_introduce is invalid. Received: " + tag);
        }
        case  298: {
          if ("layout/activity_timeline_detail_item_0".equals(tag)) {
            return new ActivityTimelineDetailItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_timeline_detail_item is invalid. Received: " + tag);
        }
        case  299: {
          if ("layout/activity_authorized_0".equals(tag)) {
            return new ActivityAuthorizedBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_authorized is invalid. Received: " + tag);
        }
        case  300: {
          if ("layout/activity_im_conversation_0".equals(tag)) {
            return new ActivityImConversationBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_im_conversation is invalid. Received: " + tag);
        }
        case  301: {
          if ("layout/dialog_doexam_tips_0".equals(tag)) {
            return new DialogDoexamTipsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_doexam_tips is invalid. Received: " + tag);
        }
        // activity_second_member_detail_test builds SetMealBinding. The _test suffix is part of
        // the tag, so this case never accepts the tag of case 202.
        case  302: {
          if ("layout/activity_second_member_detail_test_0".equals(tag)) {
            return new SetMealBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_second_member_detail_test is invalid. Received: " + tag);
        }
        case  303: {
          if ("layout/fragment_timeline_item_topic_0".equals(tag)) {
            return new FragmentTimelineItemTopicBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_timeline_item_topic is invalid. Received: " + tag);
        }
        case  304: {
          if ("layout/dialog_study_plance_0".equals(tag)) {
            return new DialogStudyPlanceBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_study_plance is invalid. Received: " + tag);
        }
        case  305: {
          if ("layout/include_custom_ask_everyone_new_0".equals(tag)) {
            return new IncludeCustomAskEveryoneNewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for include_custom_ask_everyone_new is invalid. Received: " + tag);
        }
        // activity_bill_more_layout builds BankInfoBindingImpl. The basic activity_bill_layout
        // (case 200) builds InvoiceInfoBindingImpl.
        case  306: {
          if ("layout/activity_bill_more_layout_0".equals(tag)) {
            return new BankInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_bill_more_layout is invalid. Received: " + tag);
        }
        case  307: {
          if ("layout/activity_publish_article_0".equals(tag)) {
            return new ActivityPublishArticleBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_publish_article is invalid. Received: " + tag);
        }
        case  308: {
          if ("layout/include_add_picture_0".equals(tag)) {
            return new IncludeAddPictureBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for include_add_picture is invalid. Received: " + tag);
        }
        case  309: {
          if ("layout/footer_test_result_0".equals(tag)) {
            return new FooterTestResultBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for footer_test_result is invalid. Received: " + tag);
        }
        // activity_answer_vip_zone_layout builds ExamTabBinding, a class name unrelated to the
        // layout.
        case  310: {
          if ("layout/activity_answer_vip_zone_layout_0".equals(tag)) {
            return new ExamTabBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_answer_vip_zone_layout is invalid. Received: " + tag);
        }
        case  311: {
          if ("layout/dialog_achievements_0".equals(tag)) {
            return new DialogAchievementsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_achievements is invalid. Received: " + tag);
        }
        case  312: {
          if ("layout/layout_blance_ex_header_0".equals(tag)) {
            return new LayoutBlanceExHeaderBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_blance_ex_header is invalid. Received: " + tag);
        }
        case  313: {
          if ("layout/dialog_weekly_0".equals(tag)) {
            return new DialogWeeklyBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_weekly is invalid. Received: " + tag);
        }
        case  314: {
          if ("layout/dialog_quick_pay_old_0".equals(tag)) {
            return new DialogQuickPayOldBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_quick_pay_old is invalid. Received: " + tag);
        }
        // fragment_exam_point_content_header builds the class named after it.
        // fragment_exampoint_content (case 195), spelled without the underscores, builds
        // ExamPointListBinding.
        case  315: {
          if ("layout/fragment_exam_point_content_header_0".equals(tag)) {
            return new FragmentExamPointContentHeaderBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_exam_point_content_header is invalid. Received: " + tag);
        }
        case  316: {
          if ("layout/activity_my_membership_0".equals(tag)) {
            return new MembershipBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_membership is invalid. Received: " + tag);
        }
        case  317: {
          if ("layout/activity_simulation_start_0".equals(tag)) {
            return new StartSimulationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_simulation_start is invalid. Received: " + tag);
        }
        // fragment_ranking_qalist_header builds RankingListHeaderBinding. The similarly named
        // fragment_ranking_list_header (case 7) builds RankingLearnItemBinding.
        case  318: {
          if ("layout/fragment_ranking_qalist_header_0".equals(tag)) {
            return new RankingListHeaderBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ranking_qalist_header is invalid. Received: " + tag);
        }
        case  319: {
          if ("layout/view_nodata_todo_0".equals(tag)) {
            return new ViewNodataTodoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_nodata_todo is invalid. Received: " + tag);
        }
        // dialog_indicate_simulation is the only dialog among the simulation layouts, and it keeps
        // a class named after itself.
        case  320: {
          if ("layout/dialog_indicate_simulation_0".equals(tag)) {
            return new DialogIndicateSimulationBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_indicate_simulation is invalid. Received: " + tag);
        }
        case  321: {
          if ("layout/item_discussions_layout_0".equals(tag)) {
            return new ItemDiscussionsLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_discussions_layout is invalid. Received: " + tag);
        }
        case  322: {
          if ("layout/fragment_tag_time_line_inner1_0".equals(tag)) {
            return new FragmentTagTimeLineInner1Binding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tag_time_line_inner1 is invalid. Received: " + tag);
        }
        // fragment_square builds FrameBinding. This is not FrameLayoutBinding, which belongs to
        // activity_cybevel_topline in case 27.
        case  323: {
          if ("layout/fragment_square_0".equals(tag)) {
            return new FrameBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_square is invalid. Received: " + tag);
        }
        case  324: {
          if ("layout/blance_bottom_0".equals(tag)) {
            return new BlanceBottomBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for blance_bottom is invalid. Received: " + tag);
        }
        // activity_app_setting builds MemberInfoBinding2, the third of the MemberInfo classes,
        // alongside cases 84 and 224.
        case  325: {
          if ("layout/activity_app_setting_0".equals(tag)) {
            return new MemberInfoBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_app_setting is invalid. Received: " + tag);
        }
        case  326: {
          if ("layout/blance_bottom5_0".equals(tag)) {
            return new Blance_bottom5Binding(component, view);
          }
          throw new IllegalArgumentException("The tag for blance_bottom5 is invalid. Received: " + tag);
        }
        case  327: {
          if ("layout/dialog_pay_success_0".equals(tag)) {
            return new DialogPaySuccessBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_pay_success is invalid. Received: " + tag);
        }
        case  328: {
          if ("layout/activity_integration_market_0".equals(tag)) {
            return new ActivityIntegrationMarketBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_integration_market is invalid. Received: " + tag);
        }
        case  329: {
          if ("layout/activity_modify_gender_0".equals(tag)) {
            return new RecyclerModifyBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_modify_gender is invalid. Received: " + tag);
        }
        // fragment_learning builds DrawerMainActivityBinding, and fragment_learning_new (case 123)
        // builds CustomerServiceFragmentBinding.
        case  330: {
          if ("layout/fragment_learning_0".equals(tag)) {
            return new DrawerMainActivityBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_learning is invalid. Received: " + tag);
        }
        case  331: {
          if ("layout/fragment_webview_common_0".equals(tag)) {
            return new FragmentWebviewCommonBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_webview_common is invalid. Received: " + tag);
        }
        // activity_test_results_correct_100p builds AvatarInfoBinding. It is unrelated to
        // layout_result_correct_100 (case 28) and layout_result_correct_100_e (138).
        case  332: {
          if ("layout/activity_test_results_correct_100p_0".equals(tag)) {
            return new AvatarInfoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_test_results_correct_100p is invalid. Received: " + tag);
        }
        case  333: {
          if ("layout/dialog_invite_code_0".equals(tag)) {
            return new DialogInviteCodeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_invite_code is invalid. Received: " + tag);
        }
        case  334: {
          if ("layout/dialog_intelligence_nodata_0".equals(tag)) {
            return new DialogIntelligenceNodataBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_intelligence_nodata is invalid. Received: " + tag);
        }
        case  335: {
          if ("layout/activity_send_goods_0".equals(tag)) {
            return new ActivitySendGoodsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_send_goods is invalid. Received: " + tag);
        }
        case  336: {
          if ("layout/fragment_do_exame_answer_sheet_content_0".equals(tag)) {
            return new FragmentDoExameAnswerSheetContentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_do_exame_answer_sheet_content is invalid. Received: " + tag);
        }
        // activity_personal_account_new builds AccountTabBindingImpl. The older
        // fragment_personal_account (case 26) builds CenterBindingImpl.
        case  337: {
          if ("layout/activity_personal_account_new_0".equals(tag)) {
            return new AccountTabBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_personal_account_new is invalid. Received: " + tag);
        }
        case  338: {
          if ("layout/dialog_first_achievements_0".equals(tag)) {
            return new DialogFirstAchievementsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_first_achievements is invalid. Received: " + tag);
        }
        case  339: {
          if ("layout/titlebar_databinding_0".equals(tag)) {
            return new TitlebarDatabindingBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for titlebar_databinding is invalid. Received: " + tag);
        }
        case  340: {
          if ("layout/activity_do_exame_questions_item_0".equals(tag)) {
            return new ActivityDoExameQuestionsItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_do_exame_questions_item is invalid. Received: " + tag);
        }
        case  341: {
          if ("layout/fragment_tab_timeline_0".equals(tag)) {
            return new FragmentTabTimelineBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tab_timeline is invalid. Received: " + tag);
        }
        case  342: {
          if ("layout/activity_web_test_0".equals(tag)) {
            return new ActivityWebTestBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_web_test is invalid. Received: " + tag);
        }
        case  343: {
          if ("layout/fragment_ydxx_collect_layout_0".equals(tag)) {
            return new FragmentYdxxCollectLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ydxx_collect_layout is invalid. Received: " + tag);
        }
        // fragment_over_years_content builds IndicatorBindingImpl, while fragment_over_year (case
        // 116) builds ExamTypeBindingImpl. The names differ by "years_content".
        case  344: {
          if ("layout/fragment_over_years_content_0".equals(tag)) {
            return new IndicatorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_over_years_content is invalid. Received: " + tag);
        }
        case  345: {
          if ("layout/dialog_learn_star_big_package_0".equals(tag)) {
            return new DialogLearnStarBigPackageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_learn_star_big_package is invalid. Received: " + tag);
        }
        // header_user_gold builds EmptyStateBinding, a class name unrelated to the layout.
        case  346: {
          if ("layout/header_user_gold_0".equals(tag)) {
            return new EmptyStateBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for header_user_gold is invalid. Received: " + tag);
        }
        // view_activity_titlebar builds VipDetailTitleBarBinding. The VIP tab bar in case 175
        // builds VipTabBarBinding, a different class.
        case  347: {
          if ("layout/view_activity_titlebar_0".equals(tag)) {
            return new VipDetailTitleBarBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_activity_titlebar is invalid. Received: " + tag);
        }
        // fragment_analysis_questions_photo_search_history builds SmartAnalysisDetailBinding. Its
        // shorter namesake fragment_analysis_questions (case 216) builds ShowAnswerDetailBinding.
        case  348: {
          if ("layout/fragment_analysis_questions_photo_search_history_0".equals(tag)) {
            return new SmartAnalysisDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_analysis_questions_photo_search_history is invalid. Received: " + tag);
        }
        case  349: {
          if ("layout/include_dynamic_switch_0".equals(tag)) {
            return new IncludeDynamicSwitchBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for include_dynamic_switch is invalid. Received: " + tag);
        }
        case  350: {
          if ("layout/fragment_user_cash_0".equals(tag)) {
            return new FragmentUserCashBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_user_cash is invalid. Received: " + tag);
        }
        // activity_do_exame_answer builds DragAnswerBinding. This differs from ExamAnswerBinding,
        // which activity_do_exame_child builds in case 361.
        case  351: {
          if ("layout/activity_do_exame_answer_0".equals(tag)) {
            return new DragAnswerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_do_exame_answer is invalid. Received: " + tag);
        }
        case  352: {
          if ("layout/activity_payment_result_0".equals(tag)) {
            return new ActivityPaymentResultBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_payment_result is invalid. Received: " + tag);
        }
        // activity_learninggroup_add_dynamic builds AddPictureFormBindingImpl. It shares no class
        // with activity_new_dynamic (case 42).
        case  353: {
          if ("layout/activity_learninggroup_add_dynamic_0".equals(tag)) {
            return new AddPictureFormBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_learninggroup_add_dynamic is invalid. Received: " + tag);
        }
        case  354: {
          if ("layout/dialog_learn_star_content_0".equals(tag)) {
            return new DialogLearnStarContentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_learn_star_content is invalid. Received: " + tag);
        }
        case  355: {
          if ("layout/layout_share_0".equals(tag)) {
            return new LayoutShareBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_share is invalid. Received: " + tag);
        }
        case  356: {
          if ("layout/include_topic_header_0".equals(tag)) {
            return new IncludeTopicHeaderBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for include_topic_header is invalid. Received: " + tag);
        }
        case  357: {
          if ("layout/activity_answer_results1_0".equals(tag)) {
            return new ActivityAnswerResults1Binding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_answer_results1 is invalid. Received: " + tag);
        }
        // activity_group_buying builds ProfileBindingImpl. Neither GroupBuyingBinding nor
        // GroupBuyingBindingImpl is used here.
        case  358: {
          if ("layout/activity_group_buying_0".equals(tag)) {
            return new ProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_group_buying is invalid. Received: " + tag);
        }
        // activity_invite_friends_join_group builds TitleTipBinding. It shares no class with
        // activity_invite_code (case 121).
        case  359: {
          if ("layout/activity_invite_friends_join_group_0".equals(tag)) {
            return new TitleTipBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_invite_friends_join_group is invalid. Received: " + tag);
        }
        case  360: {
          if ("layout/activity_group_info_layout_0".equals(tag)) {
            return new ActivityGroupInfoLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_group_info_layout is invalid. Received: " + tag);
        }
        // Case 361 is the last label and matches the highest number in the table.
        case  361: {
          if ("layout/activity_do_exame_child_0".equals(tag)) {
            return new ExamAnswerBinding(component, view);
          }
          // Like every case above, this one ends in a throw when the tag does not match, so no
          // case falls through into the next.
          throw new IllegalArgumentException("The tag for activity_do_exame_child is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the lookup returned 0, meaning the layout id was never put into the table.
    // A layout that had a put but no case would also end here.
    return null;
  }

  /**
   * Array form for layouts whose root is more than one view. It applies the same table lookup and
   * null-tag check to the first view only. After those checks it returns null for every layout,
   * including those in the table, so a caller gets either null or an exception.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is always present.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as the single-view overload; 0 means the layout is not in the table.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Unknown layouts skip the tag check and return null, as in the single-view overload.
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read; the tags of the other elements are never examined.
      final Object tag = views[0].getTag();
      // A known layout whose first view has no tag raises the same RuntimeException as the
      // single-view overload.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Any path that does not throw ends here with null, whether or not the layout was found in the
    // table.
    return null;
  }
}
