/*
 * Maps Android layout resource ids and layout tag strings to view binding classes, and binding ids
 * to their property names. getLayoutId turns a root view's tag such as
 * "layout/snippet_kitty_info_0" into a layout id. getDataBinder turns that id plus the inflated
 * view into a ViewDataBinding by calling the matching binding class's static bind method.
 * convertBrIdToString reads names from a fixed array whose index is the binding id. No state is
 * kept between calls; only the constant key array is shared, so the methods can be called in any
 * order.
 */
package android.databinding;

import android.view.View;

import com.netease.cryptokitties.databinding.ActivityMarketKittyBuyConfirmBinding;
import com.netease.cryptokitties.databinding.ActivityMarketKittyDetailBinding;
import com.netease.cryptokitties.databinding.ActivityMarketKittySelectMateConfirmBinding;
import com.netease.cryptokitties.databinding.ActivityMyKittyDetailBinding;
import com.netease.cryptokitties.databinding.FragmentCrowdFundingBinding;
import com.netease.cryptokitties.databinding.FragmentRechargeBinding;
import com.netease.cryptokitties.databinding.LayoutCenterCrowdFundingBinding;
import com.netease.cryptokitties.databinding.LayoutCenterCrowdFundingOrderBinding;
import com.netease.cryptokitties.databinding.LayoutCenterCrowdfundingDetailBinding;
import com.netease.cryptokitties.databinding.LayoutCenterKittyDetailBinding;
import com.netease.cryptokitties.databinding.LayoutCenterMyKittyBuyConfirmBinding;
import com.netease.cryptokitties.databinding.LayoutCenterMyKittyDetailBinding;
import com.netease.cryptokitties.databinding.SnippetCrowdFundingTopBarBinding;
import com.netease.cryptokitties.databinding.SnippetCrowdfundingBuyBottomBarBinding;
import com.netease.cryptokitties.databinding.SnippetCrowdfundingConfirmBuyBottomBarBinding;
import com.netease.cryptokitties.databinding.SnippetCrowdfundingDetailTopBarBinding;
import com.netease.cryptokitties.databinding.SnippetKittyBioBinding;
import com.netease.cryptokitties.databinding.SnippetKittyBuyBinding;
import com.netease.cryptokitties.databinding.SnippetKittyInfoBinding;
import com.netease.cryptokitties.databinding.SnippetKittyPriceBinding;
import com.netease.cryptokitties.databinding.SnippetMarketKittySelectMateConfirmBottomBarBinding;
import com.netease.cryptokitties.databinding.SnippetMyKittyBuyConfirmBottomBarBinding;
import com.netease.cryptokitties.databinding.SnippetMyKittyBuyConfirmInfoBinding;
import com.netease.cryptokitties.databinding.SnippetMyKittyInfoBinding;
import com.netease.cryptokitties.databinding.SnippetOrderTopBarBinding;
import com.netease.cryptokitties.databinding.SnippetTopProfileTopBarBinding;

/**
 * Package-private with a public no-argument constructor, so code in the same package can create it
 * and query it freely; the instance holds no fields that change between calls.
 */
class DataBinderMapper {
  final static int TARGET_MIN_SDK = 15;

  public DataBinderMapper() {
  }

  /**
   * Picks the binding type from layoutId alone; the view is passed through untouched to bind,
   * which then ties the binding's fields to that view's children and uses bindingComponent for any
   * custom binding adapters.
   */
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // Case labels must be compile-time constants in Java, so each layout id used here has to be a
    // constant int in the R.layout class, and no two layouts may share a value.
    switch(layoutId) {
                // Each case returns at once, so no case falls through to the next; adding a layout
                // means adding a case here and a matching case in getLayoutId.
                case com.netease.cryptokitties.R.layout.activity_market_kitty_buy_confirm: {
              return ActivityMarketKittyBuyConfirmBinding.bind(view, bindingComponent);
            }
                case com.netease.cryptokitties.R.layout.activity_market_kitty_detail: {
              return ActivityMarketKittyDetailBinding.bind(view, bindingComponent);
            }
                case com.netease.cryptokitties.R.layout.activity_market_kitty_select_mate_confirm: {
              return ActivityMarketKittySelectMateConfirmBinding.bind(view, bindingComponent);
            }
                case com.netease.cryptokitties.R.layout.activity_my_kitty_detail: {
              return ActivityMyKittyDetailBinding.bind(view, bindingComponent);
            }
                case com.netease.cryptokitties.R.layout.fragment_crowd_funding: {
              return FragmentCrowdFundingBinding.bind(view, bindingComponent);
            }
                // Fragment and activity layouts go through the same path as included snippets;
                // nothing here treats a fragment's root differently.
                case com.netease.cryptokitties.R.layout.fragment_recharge: {
              return FragmentRechargeBinding.bind(view, bindingComponent);
            }
                case com.netease.cryptokitties.R.layout.layout_center_crowd_funding: {
              return LayoutCenterCrowdFundingBinding.bind(view, bindingComponent);
            }
                case com.netease.cryptokitties.R.layout.layout_center_crowd_funding_order: {
              return LayoutCenterCrowdFundingOrderBinding.bind(view, bindingComponent);
            }
                case com.netease.cryptokitties.R.layout.layout_center_crowdfunding_detail: {
              return LayoutCenterCrowdfundingDetailBinding.bind(view, bindingComponent);
            }
                case com.netease.cryptokitties.R.layout.layout_center_kitty_detail: {
              return LayoutCenterKittyDetailBinding.bind(view, bindingComponent);
            }
                case com.netease.cryptokitties.R.layout.layout_center_my_kitty_buy_confirm: {
              return LayoutCenterMyKittyBuyConfirmBinding.bind(view, bindingComponent);
            }
                case com.netease.cryptokitties.R.layout.layout_center_my_kitty_detail: {
              return LayoutCenterMyKittyDetailBinding.bind(view, bindingComponent);
            }
                case com.netease.cryptokitties.R.layout.snippet_crowd_funding_top_bar: {
              return SnippetCrowdFundingTopBarBinding.bind(view, bindingComponent);
            }
                case com.netease.cryptokitties.R.layout.snippet_crowdfunding_buy_bottom_bar: {
              return SnippetCrowdfundingBuyBottomBarBinding.bind(view, bindingComponent);
            }
                case com.netease.cryptokitties.R.layout.snippet_crowdfunding_confirm_buy_bottom_bar: {
              return SnippetCrowdfundingConfirmBuyBottomBarBinding.bind(view, bindingComponent);
            }
                case com.netease.cryptokitties.R.layout.snippet_crowdfunding_detail_top_bar: {
              return SnippetCrowdfundingDetailTopBarBinding.bind(view, bindingComponent);
            }
                // The kitty snippet layouts each get their own binding class even when they appear
                // inside a larger screen layout, so an included snippet is bound separately from
                // its parent.
                case com.netease.cryptokitties.R.layout.snippet_kitty_bio: {
              return SnippetKittyBioBinding.bind(view, bindingComponent);
            }
                case com.netease.cryptokitties.R.layout.snippet_kitty_buy: {
              return SnippetKittyBuyBinding.bind(view, bindingComponent);
            }
                case com.netease.cryptokitties.R.layout.snippet_kitty_info: {
              return SnippetKittyInfoBinding.bind(view, bindingComponent);
            }
                case com.netease.cryptokitties.R.layout.snippet_kitty_price: {
              return SnippetKittyPriceBinding.bind(view, bindingComponent);
            }
                case com.netease.cryptokitties.R.layout.snippet_market_kitty_select_mate_confirm_bottom_bar: {
              return SnippetMarketKittySelectMateConfirmBottomBarBinding.bind(view, bindingComponent);
            }
                case com.netease.cryptokitties.R.layout.snippet_my_kitty_buy_confirm_bottom_bar: {
              return SnippetMyKittyBuyConfirmBottomBarBinding.bind(view, bindingComponent);
            }
                case com.netease.cryptokitties.R.layout.snippet_my_kitty_buy_confirm_info: {
              return SnippetMyKittyBuyConfirmInfoBinding.bind(view, bindingComponent);
            }
                case com.netease.cryptokitties.R.layout.snippet_my_kitty_info: {
              return SnippetMyKittyInfoBinding.bind(view, bindingComponent);
            }
                case com.netease.cryptokitties.R.layout.snippet_order_top_bar: {
              return SnippetOrderTopBarBinding.bind(view, bindingComponent);
            }
                // The last mapped layout; any id past this point falls out of the switch.
                case com.netease.cryptokitties.R.layout.snippet_top_profile_top_bar: {
              return SnippetTopProfileTopBarBinding.bind(view, bindingComponent);
            }
        }
    // Reached for any layout id with no case, for example 0 from a failed getLayoutId lookup, so
    // callers must be ready for a null binding.
    return null;
  }

  /**
   * Overload for a layout whose content is spread over several root views; every call returns null
   * whatever the views or layoutId.
   */
  ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    return null;
  }

  /**
   * Reads a root view's tag, written as "layout/" plus the layout file name plus "_0", and returns
   * the matching layout id, or 0 when nothing matches.
   */
  int getLayoutId(String tag) {
    // A view with no tag is not a bound layout root; returning 0 here also keeps the hashCode call
    // below from being made on null.
    if (tag == null) {
      return 0;
    }
    // Switching on the hash first narrows the choice to one case in a single jump instead of
    // comparing the tag against every known string in turn.
    final int code = tag.hashCode();
    // Each case label is the hashCode of the one tag string tested inside it; if a tag is renamed,
    // its label and its equals string must change together or that tag will never match.
    switch(code) {
      case -1655811045: {
        // The equals check guards against hash collisions: a different string with the same hash
        // reaches this case but fails here and falls to break, then to the final return 0.
        if(tag.equals("layout/layout_center_my_kitty_buy_confirm_0")) {
          return com.netease.cryptokitties.R.layout.layout_center_my_kitty_buy_confirm;
        }
        // A break rather than a return lets a colliding tag reach the shared return 0 at the end
        // of the method.
        break;
      }
      case -1247745453: {
        if(tag.equals("layout/snippet_top_profile_top_bar_0")) {
          return com.netease.cryptokitties.R.layout.snippet_top_profile_top_bar;
        }
        break;
      }
      case -1047088278: {
        if(tag.equals("layout/snippet_kitty_info_0")) {
          return com.netease.cryptokitties.R.layout.snippet_kitty_info;
        }
        break;
      }
      case -950182686: {
        if(tag.equals("layout/snippet_order_top_bar_0")) {
          return com.netease.cryptokitties.R.layout.snippet_order_top_bar;
        }
        break;
      }
      case -872413090: {
        if(tag.equals("layout/activity_market_kitty_detail_0")) {
          return com.netease.cryptokitties.R.layout.activity_market_kitty_detail;
        }
        break;
      }
      case -775071535: {
        if(tag.equals("layout/layout_center_crowd_funding_order_0")) {
          return com.netease.cryptokitties.R.layout.layout_center_crowd_funding_order;
        }
        break;
      }
      case -758212388: {
        if(tag.equals("layout/activity_market_kitty_buy_confirm_0")) {
          return com.netease.cryptokitties.R.layout.activity_market_kitty_buy_confirm;
        }
        break;
      }
      case -693826319: {
        if(tag.equals("layout/snippet_crowdfunding_buy_bottom_bar_0")) {
          return com.netease.cryptokitties.R.layout.snippet_crowdfunding_buy_bottom_bar;
        }
        break;
      }
      // A tag for the same layout with another suffix, such as "layout/fragment_recharge_1",
      // differs from the string tested in this case, so it either lands in no case or fails
      // equals, and the method returns 0.
      case -534152318: {
        if(tag.equals("layout/fragment_recharge_0")) {
          return com.netease.cryptokitties.R.layout.fragment_recharge;
        }
        break;
      }
      case -360470129: {
        if(tag.equals("layout/snippet_kitty_price_0")) {
          return com.netease.cryptokitties.R.layout.snippet_kitty_price;
        }
        break;
      }
      case -105723328: {
        if(tag.equals("layout/layout_center_kitty_detail_0")) {
          return com.netease.cryptokitties.R.layout.layout_center_kitty_detail;
        }
        break;
      }
      case -3748802: {
        if(tag.equals("layout/activity_market_kitty_select_mate_confirm_0")) {
          return com.netease.cryptokitties.R.layout.activity_market_kitty_select_mate_confirm;
        }
        break;
      }
      case 62493119: {
        if(tag.equals("layout/snippet_crowd_funding_top_bar_0")) {
          return com.netease.cryptokitties.R.layout.snippet_crowd_funding_top_bar;
        }
        break;
      }
      case 78661378: {
        if(tag.equals("layout/layout_center_crowd_funding_0")) {
          return com.netease.cryptokitties.R.layout.layout_center_crowd_funding;
        }
        break;
      }
      case 277081272: {
        if(tag.equals("layout/snippet_my_kitty_buy_confirm_bottom_bar_0")) {
          return com.netease.cryptokitties.R.layout.snippet_my_kitty_buy_confirm_bottom_bar;
        }
        break;
      }
      case 671971472: {
        if(tag.equals("layout/snippet_crowdfunding_confirm_buy_bottom_bar_0")) {
          return com.netease.cryptokitties.R.layout.snippet_crowdfunding_confirm_buy_bottom_bar;
        }
        break;
      }
      case 790901454: {
        if(tag.equals("layout/snippet_kitty_bio_0")) {
          return com.netease.cryptokitties.R.layout.snippet_kitty_bio;
        }
        break;
      }
      case 791268556: {
        if(tag.equals("layout/snippet_kitty_buy_0")) {
          return com.netease.cryptokitties.R.layout.snippet_kitty_buy;
        }
        break;
      }
      case 831219311: {
        if(tag.equals("layout/snippet_my_kitty_info_0")) {
          return com.netease.cryptokitties.R.layout.snippet_my_kitty_info;
        }
        break;
      }
      case 901818118: {
        if(tag.equals("layout/snippet_market_kitty_select_mate_confirm_bottom_bar_0")) {
          return com.netease.cryptokitties.R.layout.snippet_market_kitty_select_mate_confirm_bottom_bar;
        }
        break;
      }
      case 1466233710: {
        if(tag.equals("layout/activity_my_kitty_detail_0")) {
          return com.netease.cryptokitties.R.layout.activity_my_kitty_detail;
        }
        break;
      }
      case 1754539442: {
        if(tag.equals("layout/fragment_crowd_funding_0")) {
          return com.netease.cryptokitties.R.layout.fragment_crowd_funding;
        }
        break;
      }
      case 1991565223: {
        if(tag.equals("layout/snippet_my_kitty_buy_confirm_info_0")) {
          return com.netease.cryptokitties.R.layout.snippet_my_kitty_buy_confirm_info;
        }
        break;
      }
      case 2062138775: {
        if(tag.equals("layout/layout_center_crowdfunding_detail_0")) {
          return com.netease.cryptokitties.R.layout.layout_center_crowdfunding_detail;
        }
        break;
      }
      case 2073893140: {
        if(tag.equals("layout/snippet_crowdfunding_detail_top_bar_0")) {
          return com.netease.cryptokitties.R.layout.snippet_crowdfunding_detail_top_bar;
        }
        break;
      }
      // The last known tag; any hash not listed here leaves the switch without a match.
      case 2103050687: {
        if(tag.equals("layout/layout_center_my_kitty_detail_0")) {
          return com.netease.cryptokitties.R.layout.layout_center_my_kitty_detail;
        }
        break;
      }
    }
    // Zero is the "unknown layout" value; passing it on to getDataBinder gives null, since no case
    // there uses 0.
    return 0;
  }

  /**
   * Looks up a binding id by using it straight as an index into sKeys, so id 0 gives "_all", id 2
   * gives "kitty" and id 3 gives "preSale".
   */
  String convertBrIdToString(int id) {
    // Negative ids and ids past the end, such as 4 with the four keys here, return null instead of
    // throwing ArrayIndexOutOfBoundsException.
    if (id < 0 || id >= InnerBrLookup.sKeys.length) {
      return null;
    }
    return InnerBrLookup.sKeys[id];
  }

  /**
   * Nested static holder, so the array is built when this class is first loaded, on the first call
   * to convertBrIdToString, and not when the mapper is created.
   */
  private static class InnerBrLookup {
    /**
     * Order matters: each name's position is its binding id, so inserting or reordering entries
     * changes which name every existing id returns.
     */
    static String[] sKeys = new String[]{
      "_all",
      "account",
      "kitty",
      "preSale"};
  }
}
