/*
 * Binds the views of the plug-in editing screen in AddPlugInActivity to the activity's fields and
 * wires their clicks, using ButterKnife. The bind method looks each layout ID up in the source
 * through the Finder, casts the result to the declared field type and stores it on the target.
 * Clickable views get a debouncing listener, and every one of them forwards to the same
 * target.onViewClicked(View). The activity must therefore tell them apart by the clicked view's
 * ID. The unbind method later clears the stored view fields.
 */
package com.android.anzhu.Activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.android.anzhu.R;

/**
 * The type bound T extends AddPlugInActivity lets a subclass of the activity reuse this binder.
 * Every field written here must stay reachable from this package, so none of them can be made
 * private.
 */
public class AddPlugInActivity$$ViewBinder<T extends AddPlugInActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The source is the object whose view tree is searched, here the activity. Lookups run in the
   * order written, so the first missing ID stops the binding, and every field after it stays
   * unset.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One local holds the view while its field and its click listener are set. Each found view is
    // stored before the next lookup overwrites this local.
    View view;
    // The description text is only used in the error that findRequiredView raises when the ID is
    // absent from the layout. It names both the field and the method so that error points to both.
    view = finder.findRequiredView(source, R.id.IdActionHelpAnZhu, "field 'mIdActionHelp' and method 'onViewClicked'");
    // castView converts the found view to the type of mIdActionHelp, which is inferred from the
    // assignment. If the layout uses a different widget class, the cast fails here with the same
    // description text instead of failing later in the activity.
    target.mIdActionHelp = finder.castView(view, R.id.IdActionHelpAnZhu, "field 'mIdActionHelp'");
    // DebouncingOnClickListener drops a second tap that arrives before ButterKnife re-enables
    // clicks after the current one. A double tap on a help button therefore calls the handler
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The handler gets the clicked view itself. For example, a tap on IdAddActionAnZhu arrives
        // with v.getId() equal to R.id.IdAddActionAnZhu, and onViewClicked has to branch on that
        // value.
        target.onViewClicked(v);
      }
    });
    // Both list views are bound without a click listener, so any item handling must be set up by
    // the activity after bind returns.
    target.mIdActionListview = finder.castView(finder.findRequiredView(source, R.id.IdActionListviewAnZhu, "field 'mIdActionListview'"), R.id.IdActionListviewAnZhu, "field 'mIdActionListview'");
    target.mIdTypeListview = finder.castView(finder.findRequiredView(source, R.id.IdTypeListviewAnZhu, "field 'mIdTypeListview'"), R.id.IdTypeListviewAnZhu, "field 'mIdTypeListview'");
    view = finder.findRequiredView(source, R.id.IdAddActionAnZhu, "field 'mIdAddAction' and method 'onViewClicked'");
    target.mIdAddAction = finder.castView(view, R.id.IdAddActionAnZhu, "field 'mIdAddAction'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.IdAddImgAnZhu, "field 'mIdAddImg' and method 'onViewClicked'");
    target.mIdAddImg = finder.castView(view, R.id.IdAddImgAnZhu, "field 'mIdAddImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The name, interval, remark and repeat inputs are only stored as fields. The activity reads
    // their contents itself, and this binder attaches no listener to them.
    target.mIdEditName = finder.castView(finder.findRequiredView(source, R.id.IdEditNameAnZhu, "field 'mIdEditName'"), R.id.IdEditNameAnZhu, "field 'mIdEditName'");
    target.mIdInterMin = finder.castView(finder.findRequiredView(source, R.id.IdInterMinAnZhu, "field 'mIdInterMin'"), R.id.IdInterMinAnZhu, "field 'mIdInterMin'");
    target.mIdInterMax = finder.castView(finder.findRequiredView(source, R.id.IdInterMaxAnZhu, "field 'mIdInterMax'"), R.id.IdInterMaxAnZhu, "field 'mIdInterMax'");
    target.mIdEditRemark = finder.castView(finder.findRequiredView(source, R.id.IdEditRemarkAnZhu, "field 'mIdEditRemark'"), R.id.IdEditRemarkAnZhu, "field 'mIdEditRemark'");
    target.mIdEditRepeat = finder.castView(finder.findRequiredView(source, R.id.IdEditRepeatAnZhu, "field 'mIdEditRepeat'"), R.id.IdEditRepeatAnZhu, "field 'mIdEditRepeat'");
    view = finder.findRequiredView(source, R.id.IdExecuteHelpAnZhu, "field 'mIdExecuteHelp' and method 'onViewClicked'");
    target.mIdExecuteHelp = finder.castView(view, R.id.IdExecuteHelpAnZhu, "field 'mIdExecuteHelp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.IdExecuteTypeAnZhu, "field 'mIdExecuteType' and method 'onViewClicked'");
    target.mIdExecuteType = finder.castView(view, R.id.IdExecuteTypeAnZhu, "field 'mIdExecuteType'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.IdNameHelpAnZhu, "field 'mIdNameHelp' and method 'onViewClicked'");
    target.mIdNameHelp = finder.castView(view, R.id.IdNameHelpAnZhu, "field 'mIdNameHelp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.IdRemarkHelpAnZhu, "field 'mIdRemarkHelp' and method 'onViewClicked'");
    target.mIdRemarkHelp = finder.castView(view, R.id.IdRemarkHelpAnZhu, "field 'mIdRemarkHelp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.IdRepeatHelpAnZhu, "field 'mIdRepeatHelp' and method 'onViewClicked'");
    target.mIdRepeatHelp = finder.castView(view, R.id.IdRepeatHelpAnZhu, "field 'mIdRepeatHelp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Both show layouts are bound as plain fields. The clickable mShow01 and mShow02 views are
    // wired further down.
    target.mIdShow01Layout = finder.castView(finder.findRequiredView(source, R.id.IdShow01LayoutAnZhu, "field 'mIdShow01Layout'"), R.id.IdShow01LayoutAnZhu, "field 'mIdShow01Layout'");
    target.mIdShow02Layout = finder.castView(finder.findRequiredView(source, R.id.IdShow02LayoutAnZhu, "field 'mIdShow02Layout'"), R.id.IdShow02LayoutAnZhu, "field 'mIdShow02Layout'");
    target.mIdTitleBar = finder.castView(finder.findRequiredView(source, R.id.IdTitleBarAnZhu, "field 'mIdTitleBar'"), R.id.IdTitleBarAnZhu, "field 'mIdTitleBar'");
    view = finder.findRequiredView(source, R.id.IdTypeHelpAnZhu, "field 'mIdTypeHelp' and method 'onViewClicked'");
    target.mIdTypeHelp = finder.castView(view, R.id.IdTypeHelpAnZhu, "field 'mIdTypeHelp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.IdShow01AnZhu, "field 'mShow01' and method 'onViewClicked'");
    target.mShow01 = finder.castView(view, R.id.IdShow01AnZhu, "field 'mShow01'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // idTipLayout is the only field here whose name has no m prefix apart from recyclerView and
    // TabMText. The names are used exactly as the activity declares them.
    target.idTipLayout = finder.castView(finder.findRequiredView(source, R.id.IdTipLayoutAnZhu, "field 'idTipLayout'"), R.id.IdTipLayoutAnZhu, "field 'idTipLayout'");
    // The field mTranscribeButton is bound to the ID VaribleManageHelp. Renaming either one in the layout
    // or the activity breaks this lookup at runtime, not at compile time.
    view = finder.findRequiredView(source, R.id.VaribleManageHelp, "field 'mTranscribeButton' and method 'onViewClicked'");
    target.mTranscribeButton = finder.castView(view, R.id.VaribleManageHelp, "field 'mTranscribeButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The three debugging views all route through onViewClicked like every other button, so adding
    // a new one only needs a new branch there keyed on its ID.
    view = finder.findRequiredView(source, R.id.IdDebuggingPlug, "field 'mIdDebuggingPlug' and method 'onViewClicked'");
    target.mIdDebuggingPlug = finder.castView(view, R.id.IdDebuggingPlug, "field 'mIdDebuggingPlug'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.isDebuggingPlugNotOkAll, "field 'isDebuggingPlugNotOkAll' and method 'onViewClicked'");
    target.isDebuggingPlugNotOkAll = finder.castView(view, R.id.isDebuggingPlugNotOkAll, "field 'isDebuggingPlugNotOkAll'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.isDebuggingPlugOkAll, "field 'isDebuggingPlugOkAll' and method 'onViewClicked'");
    target.isDebuggingPlugOkAll = finder.castView(view, R.id.isDebuggingPlugOkAll, "field 'isDebuggingPlugOkAll'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.IdShow02AnZhu, "field 'mShow02' and method 'onViewClicked'");
    target.mShow02 = finder.castView(view, R.id.IdShow02AnZhu, "field 'mShow02'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // recyclerView and TabMText are plain fields. Their adapter and text are supplied by the
    // activity, not by this binder.
    target.recyclerView = finder.castView(finder.findRequiredView(source, R.id.IdRecyclerviewAnZhu, "field 'recyclerView'"), R.id.IdRecyclerviewAnZhu, "field 'recyclerView'");
    target.TabMText = finder.castView(finder.findRequiredView(source, R.id.IdTabMtextAnZhu, "field 'TabMText'"), R.id.IdTabMtextAnZhu, "field 'TabMText'");
    // The float open and close buttons are two separate views with separate IDs, and both call the
    // shared handler.
    view = finder.findRequiredView(source, R.id.IdActionFloatOpenAnZhu, "field 'mIdActionFloatOpen' and method 'onViewClicked'");
    target.mIdActionFloatOpen = finder.castView(view, R.id.IdActionFloatOpenAnZhu, "field 'mIdActionFloatOpen'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.IdActionFloatCloseAnZhu, "field 'mIdActionFloatClose' and method 'onViewClicked'");
    target.mIdActionFloatClose = finder.castView(view, R.id.IdActionFloatCloseAnZhu, "field 'mIdActionFloatClose'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.VariableManage, "field 'mVariableManage' and method 'onViewClicked'");
    target.mVariableManage = finder.castView(view, R.id.VariableManage, "field 'mVariableManage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // mAutoImg and mTabImg are bound without listeners.
    target.mAutoImg = finder.castView(finder.findRequiredView(source, R.id.IdAutoImgAnZhu, "field 'mAutoImg'"), R.id.IdAutoImgAnZhu, "field 'mAutoImg'");
    target.mTabImg = finder.castView(finder.findRequiredView(source, R.id.IdTabIconAnZhu, "field 'mTabImg'"), R.id.IdTabIconAnZhu, "field 'mTabImg'");
    // TestHelp, IdTabButton4AnZhu and IdMinDurationAnZhu get a listener but no field. The activity
    // can reach these three views only through the v passed to onViewClicked.
    view = finder.findRequiredView(source, R.id.TestHelp, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.IdTabButton4AnZhu, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This is the last required lookup. If IdMinDurationAnZhu is missing, every field assignment
    // above has already happened before the error is raised.
    view = finder.findRequiredView(source, R.id.IdMinDurationAnZhu, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * unbind resets every field that bind assigned, in the same order. The click listeners stay
   * attached to the views, because this method only changes fields on the target.
   */
  @Override public void unbind(T target) {
    // After unbind, any activity code that still reads these fields sees null, so it must not run
    // once unbind has been called.
    target.mIdActionHelp = null;
    target.mIdActionListview = null;
    target.mIdTypeListview = null;
    target.mIdAddAction = null;
    target.mIdAddImg = null;
    target.mIdEditName = null;
    target.mIdInterMin = null;
    target.mIdInterMax = null;
    target.mIdEditRemark = null;
    target.mIdEditRepeat = null;
    target.mIdExecuteHelp = null;
    target.mIdExecuteType = null;
    target.mIdNameHelp = null;
    target.mIdRemarkHelp = null;
    target.mIdRepeatHelp = null;
    target.mIdShow01Layout = null;
    target.mIdShow02Layout = null;
    target.mIdTitleBar = null;
    target.mIdTypeHelp = null;
    target.mShow01 = null;
    target.idTipLayout = null;
    target.mTranscribeButton = null;
    target.mIdDebuggingPlug = null;
    target.isDebuggingPlugNotOkAll = null;
    target.isDebuggingPlugOkAll = null;
    target.mShow02 = null;
    target.recyclerView = null;
    target.TabMText = null;
    target.mIdActionFloatOpen = null;
    target.mIdActionFloatClose = null;
    target.mVariableManage = null;
    target.mAutoImg = null;
    // The three listener-only views from the end of bind have no field to reset, so the list of
    // resets ends here.
    target.mTabImg = null;
  }
}
