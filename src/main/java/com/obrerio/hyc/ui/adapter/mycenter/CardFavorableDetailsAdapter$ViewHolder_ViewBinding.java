/*
 * Binds the 22 views of a card detail row into its holder by id and sets them all back to null on
 * unbind. Most fields are looked up with a type check. flagView, flagTime and viewCard are taken
 * as plain View, so their layout elements may be any view type. All lookups run eagerly in the
 * constructor, so a missing id fails when the holder is built, not when the field is first used.
 */
package com.obrerio.hyc.ui.adapter.mycenter;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.obrerio.hyc.R;

public class CardFavorableDetailsAdapter$ViewHolder_ViewBinding<T extends CardFavorableDetailsAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public CardFavorableDetailsAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The quoted field name is what ButterKnife puts into its error when the id is missing or the
    // view has the wrong type.
    target.flagCardname = finder.findRequiredViewAsType(source, R.id.flag_cardname, "field 'flagCardname'", TextView.class);
    target.tvCarName = finder.findRequiredViewAsType(source, R.id.tv_car_name, "field 'tvCarName'", TextView.class);
    target.flagCard = finder.findRequiredViewAsType(source, R.id.flag_card, "field 'flagCard'", TextView.class);
    target.tvCarNum = finder.findRequiredViewAsType(source, R.id.tv_car_num, "field 'tvCarNum'", TextView.class);
    target.cardStyle = finder.findRequiredViewAsType(source, R.id.card_style, "field 'cardStyle'", TextView.class);
    target.tvCardStyle = finder.findRequiredViewAsType(source, R.id.tv_card_style, "field 'tvCardStyle'", TextView.class);
    target.flagTotalPrice = finder.findRequiredViewAsType(source, R.id.flag_total_price, "field 'flagTotalPrice'", TextView.class);
    target.tvPrice = finder.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    // findRequiredView does no cast, which matches flagView's View type; it still throws if the id
    // is absent.
    target.flagView = finder.findRequiredView(source, R.id.flag_view, "field 'flagView'");
    target.flagSurplusPrice = finder.findRequiredViewAsType(source, R.id.flag_surplus_price, "field 'flagSurplusPrice'", TextView.class);
    target.tvSurplusPrice = finder.findRequiredViewAsType(source, R.id.tv_surplus_price, "field 'tvSurplusPrice'", TextView.class);
    target.flagBeginTime = finder.findRequiredViewAsType(source, R.id.flag_begin_time, "field 'flagBeginTime'", TextView.class);
    // flagTime is also a plain View, so only its presence is checked.
    target.flagTime = finder.findRequiredView(source, R.id.flag_time, "field 'flagTime'");
    target.flagEndTime = finder.findRequiredViewAsType(source, R.id.flag_end_time, "field 'flagEndTime'", TextView.class);
    target.tvEndTime = finder.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.tvBeginTime = finder.findRequiredViewAsType(source, R.id.tv_begin_time, "field 'tvBeginTime'", TextView.class);
    target.flag = finder.findRequiredViewAsType(source, R.id.flag, "field 'flag'", TextView.class);
    target.tvCardState = finder.findRequiredViewAsType(source, R.id.tv_card_state, "field 'tvCardState'", TextView.class);
    // viewCard is likewise checked only for presence.
    target.viewCard = finder.findRequiredView(source, R.id.view_card, "field 'viewCard'");
    target.flagCardKind = finder.findRequiredViewAsType(source, R.id.flag_card_kind, "field 'flagCardKind'", TextView.class);
    target.tvCardKind = finder.findRequiredViewAsType(source, R.id.tv_card_kind, "field 'tvCardKind'", TextView.class);
    // The row layout's root id must name a LinearLayout.
    target.root = finder.findRequiredViewAsType(source, R.id.root, "field 'root'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The target reference is dropped at the end of unbind, so a repeated call finds null here and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every field drops the holder's references to the row's views.
    target.flagCardname = null;
    target.tvCarName = null;
    target.flagCard = null;
    target.tvCarNum = null;
    target.cardStyle = null;
    target.tvCardStyle = null;
    target.flagTotalPrice = null;
    target.tvPrice = null;
    target.flagView = null;
    target.flagSurplusPrice = null;
    target.tvSurplusPrice = null;
    target.flagBeginTime = null;
    target.flagTime = null;
    target.flagEndTime = null;
    target.tvEndTime = null;
    target.tvBeginTime = null;
    target.flag = null;
    target.tvCardState = null;
    target.viewCard = null;
    target.flagCardKind = null;
    target.tvCardKind = null;
    target.root = null;

    // Clearing target last is what makes the next unbind hit the guard above.
    this.target = null;
  }
}
