package app.story.ui;

import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.ColorKt;

import app.login.ListUtilsKt;
import app.i18n.LocalizeKt;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.MutableStateFlow;

import com.quarero.ui.screens.story.EducationalStoriesViewModel;

import java.util.List;

@DebugMetadata(
   c = "com.quarero.ui.screens.story.EducationalStoriesViewModel$loadScenarios$1",
   f = "EducationalStoriesViewModel.kt",
   l = {},
   m = "invokeSuspend"
)
public final class LoadScenariosAction extends SuspendLambda implements Function2 {
   public final EducationalStoriesViewModel this$0;

   public LoadScenariosAction(EducationalStoriesViewModel viewModel, Continuation<? super LoadScenariosAction> completion) {
      super(2, (Continuation) completion);
      this.this$0 = viewModel;
   }

   @Override
   public final Continuation<Unit> create(Object value, Continuation<?> completion) {
      return (Continuation<Unit>)(Continuation)(new LoadScenariosAction(this.this$0, (Continuation) completion));
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      // Each invoke builds a fresh instance through create, so separate runs never share state.
      return ((LoadScenariosAction)(Object)this.create(scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }

   // Shows the loading state, then publishes the fixed list of story scenarios.
   @Override
   public final Object invokeSuspend(Object outcome) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      ResultKt.throwOnFailure(outcome);
      MutableStateFlow uiState = this.this$0._uiState;
      // Mask 6 (bits 2 and 4) keeps the second and third fields at their current values, so only
      // the loading flag changes to true.
      uiState.setValue(EducationalStoriesUiState.copy$default((EducationalStoriesUiState)uiState.getValue(), true, (List)null, 6));
      // Each entry holds an English id, a localized title and subtitle, an emoji, and a two-color
      // gradient. Every color long lies between 0xFF000000 (4278190080) and 0xFFFFFFFF, so all
      // gradients are fully opaque.
      ScenarioData[] scenarioArray = new ScenarioData[]{
         new ScenarioData("sleep", LocalizeKt.localize("睡眠习惯"), LocalizeKt.localize("养成按时睡觉的好习惯"), "🌙", ListUtilsKt.listOf(new Color[]{Color.box_impl(ColorKt.Color(4284704497L)), Color.box_impl(ColorKt.Color(4287323382L))})), 
         new ScenarioData("eating", LocalizeKt.localize("饮食习惯"), LocalizeKt.localize("培养健康的饮食习惯"), "🥦", ListUtilsKt.listOf(new Color[]{Color.box_impl(ColorKt.Color(4279286145L)), Color.box_impl(ColorKt.Color(4281652121L))})), 
         new ScenarioData("hygiene", LocalizeKt.localize("卫生习惯"), LocalizeKt.localize("养成勤洗手的好习惯"), "🧼", ListUtilsKt.listOf(new Color[]{Color.box_impl(ColorKt.Color(4278630100L)), Color.box_impl(ColorKt.Color(4280472558L))})), 
         new ScenarioData("social", LocalizeKt.localize("社交技能"), LocalizeKt.localize("学会与小朋友友好相处"), "🤝", ListUtilsKt.listOf(new Color[]{Color.box_impl(ColorKt.Color(4294286859L)), Color.box_impl(ColorKt.Color(4294688548L))})), 
         new ScenarioData("emotion", LocalizeKt.localize("情绪管理"), LocalizeKt.localize("学会表达和管理情绪"), "😊", ListUtilsKt.listOf(new Color[]{Color.box_impl(ColorKt.Color(4293675161L)), Color.box_impl(ColorKt.Color(4294210230L))})), 
         new ScenarioData("safety", LocalizeKt.localize("安全意识"), LocalizeKt.localize("增强安全意识"), "🛡️", ListUtilsKt.listOf(new Color[]{Color.box_impl(ColorKt.Color(4293870660L)), Color.box_impl(ColorKt.Color(4294472049L))})), 
         new ScenarioData("exercise", LocalizeKt.localize("运动健康"), LocalizeKt.localize("培养运动习惯"), "🏃", ListUtilsKt.listOf(new Color[]{Color.box_impl(ColorKt.Color(4282090230L)), Color.box_impl(ColorKt.Color(4284524026L))})), 
         new ScenarioData("independence", LocalizeKt.localize("独立性"), LocalizeKt.localize("培养独立自主能力"), "🌟", ListUtilsKt.listOf(new Color[]{Color.box_impl(ColorKt.Color(4287323382L)), Color.box_impl(ColorKt.Color(4289170426L))})), 
         new ScenarioData("curiosity", LocalizeKt.localize("探索精神"), LocalizeKt.localize("激发好奇心和探索欲"), "🔬", ListUtilsKt.listOf(new Color[]{Color.box_impl(ColorKt.Color(4279548070L)), Color.box_impl(ColorKt.Color(4281193663L))})), 
         new ScenarioData("responsibility", LocalizeKt.localize("责任心"), LocalizeKt.localize("培养责任感"), "🎯", ListUtilsKt.listOf(new Color[]{Color.box_impl(ColorKt.Color(4294538006L)), Color.box_impl(ColorKt.Color(4294677052L))})), 
         new ScenarioData("creativity", LocalizeKt.localize("创造力"), LocalizeKt.localize("培养想象力和创造力"), "🎨", ListUtilsKt.listOf(new Color[]{Color.box_impl(ColorKt.Color(4289222135L)), Color.box_impl(ColorKt.Color(4290807036L))})), 
         new ScenarioData("gratitude", LocalizeKt.localize("感恩心"), LocalizeKt.localize("学会感恩珍惜"), "💝", ListUtilsKt.listOf(new Color[]{Color.box_impl(ColorKt.Color(4292943176L)), Color.box_impl(ColorKt.Color(4294197086L))})), 
         new ScenarioData("sharing", LocalizeKt.localize("分享精神"), LocalizeKt.localize("学会与他人分享"), "🎁", ListUtilsKt.listOf(new Color[]{Color.box_impl(ColorKt.Color(4280468830L)), Color.box_impl(ColorKt.Color(4283096704L))})), 
         new ScenarioData("honesty", LocalizeKt.localize("诚实守信"), LocalizeKt.localize("培养诚实品格"), "🤞", ListUtilsKt.listOf(new Color[]{Color.box_impl(ColorKt.Color(4279150057L)), Color.box_impl(ColorKt.Color(4281908728L))})), 
         new ScenarioData("perseverance", LocalizeKt.localize("坚持不懈"), LocalizeKt.localize("锻炼意志力"), "💪", ListUtilsKt.listOf(new Color[]{Color.box_impl(ColorKt.Color(4293548044L)), Color.box_impl(ColorKt.Color(4294538006L))})), 
         new ScenarioData("cooperation", LocalizeKt.localize("团队合作"), LocalizeKt.localize("学会与人合作"), "👥", ListUtilsKt.listOf(new Color[]{Color.box_impl(ColorKt.Color(4286331629L)), Color.box_impl(ColorKt.Color(4287323382L))}))
      };
      // The list keeps the array's order.
      List scenarios = ListUtilsKt.listOf(scenarioArray);
      // Mask 4 keeps only the third field, so loading becomes false and scenarios replaces the
      // list. There is no suspension since the earlier set, so collectors may see only this final
      // state.
      uiState.setValue(EducationalStoriesUiState.copy$default((EducationalStoriesUiState)uiState.getValue(), false, scenarios, 4));
      return Unit.INSTANCE;
   }
}
