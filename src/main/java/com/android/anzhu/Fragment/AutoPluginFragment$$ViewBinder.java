/*
 * Looks up each required view of the fragment's layout by id, casts it into the matching field of
 * the target fragment, and gives the clickable views a debouncing listener that forwards to
 * target.onViewClicked. bind must run on the inflated layout before any field is read;
 * AutoPluginFragment.onCreateView does this through ButterKnife.bind. unbind nulls every field
 * that bind set, so the fragment stops referencing the views.
 */
package com.android.anzhu.Fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.android.anzhu.R;

/**
 * Generic over AutoPluginFragment and its subclasses so one binder can fill the fragment's
 * package-private view fields from within the same package.
 */
public class AutoPluginFragment$$ViewBinder<T extends AutoPluginFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each result is cast and stored, and gets its listener,
    // before the next lookup overwrites it.
    View view;
    // findRequiredView fails when the id is not in the source view; the description string is only
    // used to name the field and method in that failure.
    view = finder.findRequiredView(source, R.id.IdSearchPlugin, "field 'mIdSearchPlugin' and method 'onViewClicked'");
    target.mIdSearchPlugin = finder.castView(view, R.id.IdSearchPlugin, "field 'mIdSearchPlugin'");
    // DebouncingOnClickListener ignores clicks that arrive while an earlier one is still pending,
    // so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every click binding calls the same handler; onViewClicked tells the views apart by their
        // id.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.IdCreateFolder, "field 'mIdCreateFolder' and method 'onViewClicked'");
    target.mIdCreateFolder = finder.castView(view, R.id.IdCreateFolder, "field 'mIdCreateFolder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.IdImportPlugin, "field 'mIdImportPlugin' and method 'onViewClicked'");
    target.mIdImportPlugin = finder.castView(view, R.id.IdImportPlugin, "field 'mIdImportPlugin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.IdTranscribePlugin, "field 'mIdTranscribePlugin' and method 'onViewClicked'");
    target.mIdTranscribePlugin = finder.castView(view, R.id.IdTranscribePlugin, "field 'mIdTranscribePlugin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.IdAddPlugin, "field 'mIdAddPlugin' and method 'onViewClicked'");
    target.mIdAddPlugin = finder.castView(view, R.id.IdAddPlugin, "field 'mIdAddPlugin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The tab bar, grid, empty view, titles, recycler, search edit and search layout are bound as
    // fields only, with no click listener.
    view = finder.findRequiredView(source, R.id.IdTabNavigation, "field 'mIdTabNavigation'");
    target.mIdTabNavigation = finder.castView(view, R.id.IdTabNavigation, "field 'mIdTabNavigation'");
    view = finder.findRequiredView(source, R.id.IdGridView, "field 'mIdGridview'");
    target.mIdGridview = finder.castView(view, R.id.IdGridView, "field 'mIdGridview'");
    // The field name mIdAdd does not follow the id name; only the id passed here decides which
    // view is found.
    view = finder.findRequiredView(source, R.id.IdAddAnZhu, "field 'mIdAdd' and method 'onViewClicked'");
    target.mIdAdd = finder.castView(view, R.id.IdAddAnZhu, "field 'mIdAdd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.IdAddTextAnZhu, "field 'mIdAddText'");
    target.mIdAddText = finder.castView(view, R.id.IdAddTextAnZhu, "field 'mIdAddText'");
    view = finder.findRequiredView(source, R.id.IdEmptyAnZhu, "field 'mIdEmpty'");
    target.mIdEmpty = finder.castView(view, R.id.IdEmptyAnZhu, "field 'mIdEmpty'");
    view = finder.findRequiredView(source, R.id.IdFolderTitleAnZhu, "field 'FolderTitle'");
    target.FolderTitle = finder.castView(view, R.id.IdFolderTitleAnZhu, "field 'FolderTitle'");
    view = finder.findRequiredView(source, R.id.IdFolderImageAnZhu, "field 'FolderImage' and method 'onViewClicked'");
    target.FolderImage = finder.castView(view, R.id.IdFolderImageAnZhu, "field 'FolderImage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.IdTitleTextAnZhu, "field 'TitleText'");
    target.TitleText = finder.castView(view, R.id.IdTitleTextAnZhu, "field 'TitleText'");
    view = finder.findRequiredView(source, R.id.IdRecyclerTypeviewAnZhu, "field 'mIdRecyclerTypeviewAnZhu'");
    target.mIdRecyclerTypeviewAnZhu = finder.castView(view, R.id.IdRecyclerTypeviewAnZhu, "field 'mIdRecyclerTypeviewAnZhu'");
    view = finder.findRequiredView(source, R.id.IdSearchBackAnZhu, "field 'mIdSearchBack' and method 'onViewClicked'");
    target.mIdSearchBack = finder.castView(view, R.id.IdSearchBackAnZhu, "field 'mIdSearchBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.IdSearchClearAnZhu, "field 'mIdSearchClear' and method 'onViewClicked'");
    target.mIdSearchClear = finder.castView(view, R.id.IdSearchClearAnZhu, "field 'mIdSearchClear'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.IdSearchEditAnZhu, "field 'mIdSearchEdit'");
    target.mIdSearchEdit = finder.castView(view, R.id.IdSearchEditAnZhu, "field 'mIdSearchEdit'");
    view = finder.findRequiredView(source, R.id.IdSearchLayoutAnZhu, "field 'mIdSearchLayout'");
    target.mIdSearchLayout = finder.castView(view, R.id.IdSearchLayoutAnZhu, "field 'mIdSearchLayout'");
  }

  /**
   * Clears exactly the fields bind set. The click listeners stay attached to the views; only the
   * fragment's references are dropped.
   */
  @Override
  public void unbind(T target) {
    target.mIdSearchPlugin = null;
    target.mIdCreateFolder = null;
    target.mIdImportPlugin = null;
    target.mIdTranscribePlugin = null;
    target.mIdAddPlugin = null;
    target.mIdTabNavigation = null;
    target.mIdGridview = null;
    target.mIdAdd = null;
    target.mIdAddText = null;
    target.mIdEmpty = null;
    target.FolderTitle = null;
    target.FolderImage = null;
    target.TitleText = null;
    target.mIdRecyclerTypeviewAnZhu = null;
    target.mIdSearchBack = null;
    target.mIdSearchClear = null;
    target.mIdSearchEdit = null;
    target.mIdSearchLayout = null;
  }
}
