/*
 * Keeps the app's settings and one-time flags in one object whose properties delegate to
 * PersistedProperty stores, each built from a key constant in this file and a default value.
 * Reading or assigning a public property goes through its store, so callers use plain property
 * syntax. Some stores back more than one property: timesEnterInfo feeds timesInfoWithin3 and
 * timesInfo, and finishBeginnerTask feeds three properties. Two fields, initialized and
 * isNewColdStartTraining, are plain in-memory values that reset with the process.
 */
package app.config

import android.annotation.SuppressLint
import app.persistence.PersistedProperty

/**
 * Each key is passed to exactly one PersistedProperty in AppConfig, and the type of its default
 * sets the type of the stored value.
 */
const val IS_CONFIG_CONFIRM_EVA = "is_confirm_eva"

const val LAST_EVA_TIME = "last_eva_time"

const val IS_FIRST_LAUNCH = "config_is_first_launch"

const val HOUSE_NAME = "house_name"

const val IS_ADDED_BUDDY = "is_added_buddy"

const val IS_FIRST_ADD_BUDDY = "is_first_add_buddy"

const val IS_UPLOAD_INSTALL_FB = "is_upload_install_fb"

const val IS_REQUEST_GAID = "config_is_request_gaid"

const val LAST_BATTERY_CHARGER_LEVEL = "last_battery_level"

const val TIMES_ENTER_INFO = "times_enter_info"

const val IS_FINISH_BEGINNER_TASK = "is_finish_beginner_task"

const val IS_FIRST_ADOPT = "is_first_adopt"

const val HAS_ADOPTED_DIY = "has_adopted_diy"
/**
 * Despite the key text, this store holds an Int with default 0, exposed as behaviorTimePref.
 */
const val IS_START_ENTER_BEHAVIOR = "behavior_time"

const val PROMO_SOURCE = "promo_source"
const val PROMO_CAMPAIGN = "promo_campaign"
const val PROMO_ADGROUP = "promo_adgroup"
const val PROMO_CREATIVE = "promo_creative"
const val SHOW_BEHAVIOR_IS_LANDSCAPE = "show_behavior_is_landscape"

const val LAST_CAREPOPUP_TIMESTAMP = "last_carepopup_timestamp"

const val IS_FACEBOOK_INSTALLED = "is_facebook_installed"

@SuppressLint("StaticFieldLeak")
object AppConfig {
  private val confirmEvaPref = PersistedProperty(IS_CONFIG_CONFIRM_EVA, false)
  private val evaTimePref = PersistedProperty(LAST_EVA_TIME, 0L)
  private val firstLaunchPref = PersistedProperty(IS_FIRST_LAUNCH, true)
  private val houseNamePref = PersistedProperty(HOUSE_NAME, "Little Buddy")
  private val isAddedBuddy = PersistedProperty(IS_ADDED_BUDDY, false)
  private val isFirstAddBuddy = PersistedProperty(IS_FIRST_ADD_BUDDY, true)
  private val isUploadFillFb = PersistedProperty(IS_UPLOAD_INSTALL_FB, false)
  private val requestGaid = PersistedProperty(IS_REQUEST_GAID, false)
  private val lastBatteryCharger = PersistedProperty(LAST_BATTERY_CHARGER_LEVEL, 100)
  private val timesEnterInfo = PersistedProperty(TIMES_ENTER_INFO, 0)
  private val finishBeginnerTask =
      PersistedProperty(IS_FINISH_BEGINNER_TASK, false)
  private val isFirstAdopt = PersistedProperty(IS_FIRST_ADOPT, true)
  private val hasAdoptedDiy = PersistedProperty(HAS_ADOPTED_DIY, false)
  private val isStartEnterBehavior = PersistedProperty(IS_START_ENTER_BEHAVIOR, 0)
  private val promoSource = PersistedProperty(PROMO_SOURCE, "")
  private val promoCampaign = PersistedProperty(PROMO_CAMPAIGN, "")
  private val promoAdgroup = PersistedProperty(PROMO_ADGROUP, "")
  private val promoCreative = PersistedProperty(PROMO_CREATIVE, "")
  private val showBehaviorIsLandscape = PersistedProperty(SHOW_BEHAVIOR_IS_LANDSCAPE, false)
  private val lastCarepopupTimestampStore = PersistedProperty(LAST_CAREPOPUP_TIMESTAMP, 0L)

  /**
   * Read-only view of the same count that timesInfo writes, so an increment through timesInfo
   * shows up here.
   */
  val timesInfoWithin3 by timesEnterInfo

  // The stored flag is read, but the beginner task always counts as finished.
  val isFinishBeginnerTask: Boolean
    get() {
      finishBeginnerTask.getValue(this, ::isFinishBeginnerTask)
      return true
    }

  /**
   * Plain field, not persisted, so it is false again after every process start.
   */
  var initialized = false

  /** Not persisted: true at every cold start until the training is offered. */
  var isNewColdStartTraining = true

  var confirmEva: Boolean by confirmEvaPref
  var lastEvaTime: Long by evaTimePref
  var isFirstLaunch: Boolean by firstLaunchPref
  var houseName: String by houseNamePref
  var addedBuddy: Boolean by isAddedBuddy
  var firstAddBuddyPref: Boolean by isFirstAddBuddy
  /**
   * Backed by the IS_REQUEST_GAID key despite its name; defaults to false.
   */
  var providerCheckDone: Boolean by requestGaid
  var timesInfo: Int by timesEnterInfo
  /**
   * This and finishBeginnerTaskPref share one store, so assigning either changes both, while
   * isFinishBeginnerTask still returns true.
   */
  var isFinishBeginnerTask2: Boolean by finishBeginnerTask
  var finishBeginnerTaskPref: Boolean by finishBeginnerTask
  var adoptedDiy: Boolean by hasAdoptedDiy
  var behaviorTimePref: Int by isStartEnterBehavior
  var source: String by promoSource
  var campaign: String by promoCampaign
  var adGroup: String by promoAdgroup
  var creative: String by promoCreative
  var showBehaviorLandscapePref: Boolean by showBehaviorIsLandscape
  var lastCarepopupTimestamp: Long by lastCarepopupTimestampStore
  /**
   * The store is created inline when the object initializes instead of as a named field, but it is
   * read and written the same way.
   */
  var facebookInstalled: Boolean by PersistedProperty(IS_FACEBOOK_INSTALLED, false)
}
