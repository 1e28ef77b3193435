import com.tappx.icons.n4;

            // Any action other than 0 or 1 ends up here.
            default:
                n4.c(this.target);
                break;
